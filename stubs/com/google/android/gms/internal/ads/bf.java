// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: the SDK's shared utility, kept under the short name the app calls.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class bf {
    /** Posts to the main thread. */
    public static final Handler b = new Handler(Looper.getMainLooper());

    /**
     * Hands an event of the SDK's own to the sender. There is no ads server here, so nothing leaves
     * the device.
     */
    public static void p(Context context, String version, String category, Bundle extras, sj sender) {
        sender.send(category + "/" + version + " " + extras);
    }

    void log(String event) {
        Log.i("Ads", event);
    }
}
