// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: the remote creator of ad managers in Google Play services.
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.internal.ads.AdapterCreator;

import android.os.RemoteException;

import app.ads.AdSizeParcel;
import dynamic.ObjectHandle;

public interface AdManagerCreatorInterface {
    Object createBannerAdManager(ObjectHandle context, AdSizeParcel size, String adUnit, AdapterCreator adapters, int version) throws RemoteException;

    Object createAppOpenAdManager(ObjectHandle context, AdSizeParcel size, String adUnit, AdapterCreator adapters, int version) throws RemoteException;

    Object createInterstitialAdManager(ObjectHandle context, AdSizeParcel size, String adUnit, AdapterCreator adapters, int version) throws RemoteException;
}
