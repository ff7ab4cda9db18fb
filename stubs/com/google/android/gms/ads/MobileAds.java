// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: it serves no ad. Every load ends
// in its listener's failure callback; only a test's own call to AdLoader.serveNext hands it an ad.
package com.google.android.gms.ads;

import android.content.Context;

import events.Event;
import events.EventCallback;

public final class MobileAds {

    private static RequestConfiguration requestConfiguration;

    private MobileAds() {
    }

    public static void initialize(Context context) {
        initialize(context, null);
    }

    /**
     * Initialisation completes at once, with no ad network to start.
     */
    public static void initialize(Context context, EventCallback listener) {
        if (listener != null) {
            listener.onEvent(new Event());
        }
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    public static RequestConfiguration getRequestConfiguration() {
        // Null until set; the SDK gives a default instead.
        return requestConfiguration;
    }
}
