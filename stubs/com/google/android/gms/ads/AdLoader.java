// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: it serves no ad. Every load ends
// in its listener's failure callback; only a test's own call to AdLoader.serveNext hands it an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import nativeads.NativeAdData;
import nativeads.NativeAdOptions;

public class AdLoader {

    private static NativeAdData servedAd;

    private final NativeAdData.NativeAdLoadedListener nativeListener;
    private final AdListener adListener;

    AdLoader(NativeAdData.NativeAdLoadedListener nativeListener, AdListener adListener) {
        this.nativeListener = nativeListener;
        this.adListener = adListener;
    }

    /**
     * Hands the next load this ad instead of a failure; for tests only.
     */
    public static void serveNext(NativeAdData ad) {
        servedAd = ad;
    }

    /**
     * Answers on the main thread: with the ad a test handed in, else with a no-fill failure.
     */
    public void loadAd(AdRequest request) {
        NativeAdData ad = servedAd;
        servedAd = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ad != null && nativeListener != null) {
                nativeListener.onNativeAdLoaded(ad);
            } else if (adListener != null) {
                adListener.onAdFailedToLoad(new LoadAdError(LoadAdError.ERROR_CODE_NO_FILL, "No fill."));
            }
        });
    }

    public static class Builder {
        private NativeAdData.NativeAdLoadedListener nativeListener;
        private AdListener adListener;

        /**
         * The context and ad unit id are dropped in this stub; the SDK's builder sends that unit
         * id with every load.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAdData.NativeAdLoadedListener listener) {
            nativeListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(nativeListener, adListener);
        }
    }
}
