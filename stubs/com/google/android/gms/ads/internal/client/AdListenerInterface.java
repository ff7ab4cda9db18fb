// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: the listener that an ad manager reports its loads to.
package com.google.android.gms.ads.internal.client;

public interface AdListenerInterface {
    void onAdFailedToLoad(int errorCode);
}
