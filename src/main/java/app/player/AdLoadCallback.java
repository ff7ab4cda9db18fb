/*
 * Receives a loaded native ad and shows it in the manager's activity. If that activity is being
 * torn down, the ad is discarded. Otherwise the manager's previous ad is destroyed and replaced,
 * the new ad is rendered into a general ad card, and the FlipView flips to it. The flip waits
 * until at least two seconds have passed since startTime, which the caller supplies.
 */
package app.player;

import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.valbelor.mp3player.mp4video.R;

import eu.davidea.flipview.FlipView;

import java.util.Objects;

import nativeads.NativeAdData;
import listeners.FlipListeners;
import db.Logger;

public final class AdLoadCallback implements NativeAdData.NativeAdLoadedListener {
    public final NativeAdManager manager;
    public final long startTime;
    public final LinearLayout container;
    public final FlipView flipView;

    public AdLoadCallback(NativeAdManager manager, long startTime, LinearLayout container, FlipView flipView) {
        this.manager = manager;
        this.startTime = startTime;
        this.container = container;
        this.flipView = flipView;
    }

    @Override
    public final void onNativeAdLoaded(NativeAdData nativeAd) {
        // Throws a NullPointerException at once if no manager was given, before any ad is touched.
        Objects.requireNonNull(manager);
        try {
            // Any exception thrown by these state checks is ignored, and the ad is then kept as if
            // the activity were usable.
            if (manager.activity.isDestroyed() || manager.activity.isFinishing() || manager.activity.isChangingConfigurations()) {
                nativeAd.destroy();
                return;
            }
        } catch (Exception ignored) {
        }
        try {
            // The old ad is destroyed before currentAd is overwritten, so the manager only ever
            // references the newest ad.
            NativeAdData previousAd = manager.currentAd;
            if (previousAd != null) {
                previousAd.destroy();
            }
        } catch (Exception ignored) {
        }
        manager.currentAd = nativeAd;
        CardView cardView = (CardView) manager.activity.getLayoutInflater().inflate(R.layout.ad_unified_general, null);
        NativeAdView adView = cardView.findViewById(R.id.nativeAdView);
        NativeAdManager.populateAdView(nativeAd, adView);
        try {
            // Keep the placeholder visible for at least two seconds before flipping to the ad.
            long delay = System.currentTimeMillis() - startTime;
            // The delay variable first holds the elapsed time. Example: a startTime 500 ms ago
            // gives 1500 ms of delay; 3000 ms ago gives 0; exactly 2000 ms also gives 0.
            if (delay > 2000) {
                delay = 0;
            } else {
                delay = 2000 - delay;
            }
            // The container is emptied first, so after this it holds only the new ad card.
            container.removeAllViews();
            container.addView(cardView);
            flipView.flip(FlipView.REAR_VIEW_INDEX, delay);
            flipView.setOnFlippingListener(FlipListeners.NONE);
        } catch (Exception e) {
            Logger.log(e.toString());
            e.printStackTrace();
        }
    }
}
