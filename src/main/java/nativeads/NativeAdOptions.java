/*
 * Immutable set of native ad request settings. Callers set public fields on a
 * NativeAdOptionsBuilder and pass it to the constructor, which copies each field once. Reassigning
 * builder fields afterwards does not change options that were already built.
 */
package nativeads;

import admodel.AdVideoOptions;

public final class NativeAdOptions {
    public final int adChoicesPlacement;
    public final int imageOrientation;
    public final boolean requestCustomMuteThisAd;
    public final boolean requestMultipleImages;
    public final boolean shouldReturnUrlsForImageAssets;
    public final boolean startMuted;
    public final int mediaAspectRatio;
    public final AdVideoOptions videoOptions;

    /**
     * The builder must not be null. The videoOptions reference is shared with the builder, not
     * copied.
     */
    public NativeAdOptions(NativeAdOptionsBuilder builder) {
        this.shouldReturnUrlsForImageAssets = builder.shouldReturnUrlsForImageAssets;
        this.imageOrientation = builder.imageOrientation;
        this.requestMultipleImages = builder.requestMultipleImages;
        this.adChoicesPlacement = builder.adChoicesPlacement;
        this.videoOptions = builder.videoOptions;
        this.startMuted = builder.startMuted;
        this.requestCustomMuteThisAd = builder.requestCustomMuteThisAd;
        this.mediaAspectRatio = builder.mediaAspectRatio;
    }

    /**
     * Defaults: every boolean is false, imageOrientation and mediaAspectRatio are 0,
     * adChoicesPlacement is 1, and videoOptions stays null unless it is set.
     */
    public static final class NativeAdOptionsBuilder {
        public int imageOrientation = 0;
        public boolean requestMultipleImages = false;
        public boolean startMuted = false;
        public boolean requestCustomMuteThisAd = false;
        public int mediaAspectRatio = 0;
        public boolean shouldReturnUrlsForImageAssets = false;
        public int adChoicesPlacement = 1;
        public AdVideoOptions videoOptions;
    }
}
