// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: the ad click listener interface.
package com.google.android.gms.ads.internal.client;

public interface AdClickListenerInterface {
    void onAdClicked();
}
