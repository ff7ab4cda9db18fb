// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: it serves no ad. Every load ends
// in its listener's failure callback; only a test's own call to AdLoader.serveNext hands it an ad.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
