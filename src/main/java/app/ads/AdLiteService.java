/*
 * Answers the ad manager interface without serving any ads. loadAd logs an error asking for
 * current Google Play services, posts a FailureNotifier for this service onto AdsUtil.MAIN_HANDLER
 * and reports false. Every other method does nothing or returns a fixed value: null for objects
 * and strings, false for booleans, and a new empty Bundle from g. setAdListener is the only setter
 * that keeps its argument.
 */
package app.ads;

import android.os.Bundle;

import com.google.android.gms.ads.internal.client.AdManagerInterface;
import com.google.android.gms.ads.internal.client.e0_2;
import com.google.android.gms.ads.internal.client.g1_2;
import com.google.android.gms.ads.internal.client.h0_2;
import com.google.android.gms.ads.internal.client.AdClickListenerInterface;
import com.google.android.gms.ads.internal.client.n0_2;
import com.google.android.gms.ads.internal.client.n1_2;
import com.google.android.gms.ads.internal.client.AdListenerInterface;
import com.google.android.gms.ads.internal.client.q1_2;
import com.google.android.gms.ads.internal.client.r_2;
import com.google.android.gms.internal.ads.AdsUtil;
import com.google.android.gms.internal.ads.c8_2;
import com.google.android.gms.internal.ads.od;
import com.google.android.gms.internal.ads.v5_2;

import adcore.AdLog;
import adcore.PurchaseCallback;
import adcore.PurchaseHandler;

import dynamic.ObjectHandle;

public final class AdLiteService extends AdManagerInterface {

    /**
     * Only setAdListener sets this, and nothing in this class reads it; it is public, so the
     * FailureNotifier handed this service can reach it.
     */
    public AdListenerInterface adListener;

    @Override
    public final void D() {
    }

    @Override
    public final Bundle g() {
        // A fresh empty Bundle on each call, so no two callers share one.
        return new Bundle();
    }

    @Override
    public final ObjectHandle l() {
        return null;
    }

    @Override
    public final n1_2 k() {
        return null;
    }

    @Override
    public final q1_2 m() {
        return null;
    }

    @Override
    public final void H0(String str) {
    }

    @Override
    public final void I3(AdSettings settings) {
    }

    @Override
    public final void setAdListener(AdListenerInterface adListener) {
        // The listener passed here is kept, but getAdListener() still returns null rather than
        // this field.
        this.adListener = adListener;
    }

    @Override
    public final void N1(g1_2 value) {
    }

    @Override
    public final void D2(ObjectHandle handle) {
    }

    @Override
    public final String t() {
        return null;
    }

    @Override
    public final String p() {
        return null;
    }

    @Override
    public final void U3(od value) {
    }

    /**
     * Always fails: the request is not read, and the failure is both logged and signalled.
     */
    @Override
    public final boolean loadAd(RequestParcel request) {
        AdLog.error("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        // The notifier is queued on MAIN_HANDLER rather than run inside this call, so loadAd has
        // already returned false by the time it acts.
        AdsUtil.MAIN_HANDLER.post(new FailureNotifier(this));
        return false;
    }

    @Override
    public final void x() {
    }

    @Override
    public final void Z() {
    }

    @Override
    public final void I() {
    }

    @Override
    public final void x2(boolean value) {
    }

    @Override
    public final AdSizeParcel getAdSize() {
        // setAdSize ignores its argument, so this stays null even after a size was set.
        return null;
    }

    @Override
    public final void setVideoOptions(ControlFlags controlFlags) {
    }

    @Override
    public final void setAdSize(AdSizeParcel adSize) {
    }

    @Override
    public final h0_2 i() {
        return null;
    }

    @Override
    public final void G1(e0_2 value) {
    }

    @Override
    public final boolean V2() {
        return false;
    }

    @Override
    public final boolean k0() {
        return false;
    }

    @Override
    public final void C() {
    }

    @Override
    public final void W0(n0_2 value) {
    }

    @Override
    public final AdListenerInterface getAdListener() {
        return null;
    }

    @Override
    public final void C3(AdEventSink sink) {
    }

    @Override
    public final void setAdClickListener(AdClickListenerInterface listener) {
    }

    @Override
    public final void Z2(AdTarget target) {
    }

    @Override
    public final void N2(String str) {
    }

    @Override
    public final void T3(boolean value) {
    }

    @Override
    public final void L3(v5_2 value) {
    }

    @Override
    public final void W2(PurchaseCallback callback) {
    }

    @Override
    public final void O1(PurchaseHandler handler, String str) {
    }

    @Override
    public final void M3(c8_2 value) {
    }

    @Override
    public final void X3(RequestParcel request, r_2 value) {
    }

    @Override
    public final void V3(h0_2 value) {
    }

    @Override
    public final String w() {
        return null;
    }
}
