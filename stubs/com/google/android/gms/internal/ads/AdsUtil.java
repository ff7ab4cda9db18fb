// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: the SDK's shared utility.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AdsUtil {
    /** Posts to the main thread. */
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Hands an event of the SDK's own to the sender. There is no ads server here, so nothing leaves
     * the device.
     */
    public static void sendEvent(Context context, String version, String category, Bundle extras, EventSender sender) {
        sender.send(category + "/" + version + " " + extras);
    }

    void log(String event) {
        Log.i("Ads", event);
    }
}
