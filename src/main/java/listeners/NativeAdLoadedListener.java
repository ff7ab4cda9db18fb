/*
 * Receives one loaded native ad for one slot. It discards the ad when the manager's activity is
 * going away. Otherwise it makes the ad the manager's current one and swaps its view into the
 * slot.
 */
package listeners;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.valbelor.mp3player.mp4video.R;

import app.player.NativeAdManager;
import nativeads.NativeAdData;

/**
 * Puts a loaded native ad into its slot: the manager keeps it as its one current ad, and the slot
 * shows it in the slot's ad layout.
 */
public final class NativeAdLoadedListener implements NativeAdData.NativeAdLoadedListener {

    public final NativeAdManager manager;
    public final int layoutRes;
    public final ViewGroup slot;

    public NativeAdLoadedListener(NativeAdManager manager, int layoutRes, ViewGroup slot) {
        this.manager = manager;
        this.layoutRes = layoutRes;
        this.slot = slot;
    }

    @Override
    public void onNativeAdLoaded(NativeAdData nativeAd) {
        // An ad that arrives while the activity is destroyed, finishing or being recreated is
        // destroyed at once, and nothing else changes.
        if (manager.activity.isDestroyed() || manager.activity.isFinishing() || manager.activity.isChangingConfigurations()) {
            nativeAd.destroy();
            return;
        }
        // The previous ad is destroyed before its reference is overwritten.
        if (manager.currentAd != null) {
            manager.currentAd.destroy();
        }
        manager.currentAd = nativeAd;
        // Inflated with no parent; the slot becomes its parent below.
        View adLayout = manager.activity.getLayoutInflater().inflate(layoutRes, null);
        NativeAdView adView = adLayout.findViewById(R.id.nativeAdView);
        NativeAdManager.populateAdView(nativeAd, adView);
        // Removes any earlier ad view from the slot, then shows the slot, which may have been
        // hidden.
        slot.removeAllViews();
        slot.addView(adLayout);
        slot.setVisibility(View.VISIBLE);
    }
}
