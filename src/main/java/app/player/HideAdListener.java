package app.player;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.e_2;

import ads.AdListener;
import db.Logger;
import nativead.NativeAd;

/**
 * Destroys the manager's current ad on a failed load and hides the ad slot.
 */
public class HideAdListener extends AdListener {

    public final ViewGroup group;

    public HideAdListener(NativeAdManager manager, ViewGroup group) {
        this.manager = manager;
        this.group = group;
    }

    public final NativeAdManager manager;

    @Override
    public void onAdFailedToLoad(e_2 loadAdError) {
        Logger.log("loadAdError: %s", loadAdError.toString());
        NativeAd nativeAd = manager.currentAd;
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        // The slot is hidden even when there was no current ad to destroy.
        group.setVisibility(View.GONE);
    }
}
