// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: the ad manager interface, answered in this process.
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.internal.ads.c8_2;
import com.google.android.gms.internal.ads.od;
import com.google.android.gms.internal.ads.v5_2;

import adcore.PurchaseCallback;
import adcore.PurchaseHandler;
import app.ads.AdEventSink;
import app.ads.AdSettings;
import app.ads.AdSizeParcel;
import app.ads.AdTarget;
import app.ads.ControlFlags;
import app.ads.RequestParcel;
import dynamic.ObjectHandle;

public abstract class AdManagerInterface {
    public abstract void D();

    public abstract android.os.Bundle g();

    public abstract ObjectHandle l();

    public abstract n1_2 k();

    public abstract q1_2 m();

    public abstract void H0(String str);

    public abstract void I3(AdSettings settings);

    public abstract void setAdListener(AdListenerInterface adListener);

    public abstract void N1(g1_2 value);

    public abstract void D2(ObjectHandle handle);

    public abstract String t();

    public abstract String p();

    public abstract void U3(od value);

    public abstract boolean loadAd(RequestParcel request);

    public abstract void x();

    public abstract void Z();

    public abstract void I();

    public abstract void x2(boolean value);

    public abstract AdSizeParcel getAdSize();

    public abstract void setVideoOptions(ControlFlags controlFlags);

    public abstract void setAdSize(AdSizeParcel adSize);

    public abstract h0_2 i();

    public abstract void G1(e0_2 value);

    public abstract boolean V2();

    public abstract boolean k0();

    public abstract void C();

    public abstract void W0(n0_2 value);

    public abstract AdListenerInterface getAdListener();

    public abstract void C3(AdEventSink sink);

    public abstract void setAdClickListener(AdClickListenerInterface listener);

    public abstract void Z2(AdTarget target);

    public abstract void N2(String str);

    public abstract void T3(boolean value);

    public abstract void L3(v5_2 value);

    public abstract void W2(PurchaseCallback callback);

    public abstract void O1(PurchaseHandler handler, String str);

    public abstract void M3(c8_2 value);

    public abstract void X3(RequestParcel request, r_2 value);

    public abstract void V3(h0_2 value);

    public abstract String w();
}
