// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: the remote creator of ad managers in Google Play services.
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.internal.ads.eb;

import android.os.RemoteException;

import app.ads.AdSizeParcel;
import dynamic.ObjectHandle;

public interface k0_2 {
    Object T2(ObjectHandle context, AdSizeParcel size, String adUnit, eb adapters, int version) throws RemoteException;

    Object P1(ObjectHandle context, AdSizeParcel size, String adUnit, eb adapters, int version) throws RemoteException;

    Object P3(ObjectHandle context, AdSizeParcel size, String adUnit, eb adapters, int version) throws RemoteException;
}
