// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: creates a client object remotely through Google Play services, else locally, else with a fallback. Play services are not here, so the remote way is never taken.
package com.google.android.gms.ads.internal.client;

import android.content.Context;
import android.os.RemoteException;

public abstract class j_2 {
    /** The fallback object, when neither way gives one. */
    public abstract Object a();

    /** The object made by Play services' remote creator. */
    public abstract Object b(k0_2 remoteCreator) throws RemoteException;

    /** The object made in this process. */
    public abstract Object c();

    public final Object d(Context context, boolean preferLocal) {
        Object local = c();
        return local != null ? local : a();
    }
}
