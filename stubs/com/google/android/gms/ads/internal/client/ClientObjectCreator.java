// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: creates a client object remotely through Google Play services, else locally, else with a fallback. Play services are not here, so the remote way is never taken.
package com.google.android.gms.ads.internal.client;

import android.content.Context;
import android.os.RemoteException;

public abstract class ClientObjectCreator {
    /** The fallback object, when neither way gives one. */
    public abstract Object createFallback();

    /** The object made by Play services' remote creator. */
    public abstract Object createRemote(AdManagerCreatorInterface remoteCreator) throws RemoteException;

    /** The object made in this process. */
    public abstract Object createLocal();

    public final Object create(Context context, boolean preferLocal) {
        Object local = createLocal();
        return local != null ? local : createFallback();
    }
}
