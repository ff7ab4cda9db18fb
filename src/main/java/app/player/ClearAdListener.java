/*
 * Listens for ad-load failures: it logs the error and destroys the manager's current native ad, if
 * there is one, without changing any view.
 */
package app.player;

import com.google.android.gms.ads.LoadAdError;

import nativeads.NativeAdData;
import com.google.android.gms.ads.AdListener;
import db.Logger;

public class ClearAdListener extends AdListener {

    public final NativeAdManager manager;

    public ClearAdListener(NativeAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Logger.log("loadAdError: %s", loadAdError.toString());
        NativeAdData nativeAd = manager.currentAd;
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }
}
