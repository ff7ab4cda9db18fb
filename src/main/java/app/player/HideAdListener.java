/*
 * Listens for ad-load failures: it logs the error, destroys the manager's current native ad if
 * there is one, and then hides the view group reserved for the ad.
 */
package app.player;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.AdListener;
import db.Logger;
import nativeads.NativeAdData;

public class HideAdListener extends AdListener {

    public final ViewGroup group;

    public HideAdListener(NativeAdManager manager, ViewGroup group) {
        this.manager = manager;
        this.group = group;
    }

    public final NativeAdManager manager;

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Logger.log("loadAdError: %s", loadAdError.toString());
        NativeAdData nativeAd = manager.currentAd;
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        // GONE rather than INVISIBLE, so the empty ad slot takes no layout space.
        group.setVisibility(View.GONE);
    }
}
