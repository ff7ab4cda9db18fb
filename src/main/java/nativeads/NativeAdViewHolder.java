/*
 * Wraps a NativeAdView for later binding. The same given view ends up in adView whatever the type
 * value is.
 */
package nativeads;

import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdViewHolder {
    public final NativeAdView adView;

    public NativeAdViewHolder(NativeAdView nativeView, int type) {
        if (type != 1) {
            this.adView = nativeView;
            return;
        }
        this.adView = nativeView;
    }
}
