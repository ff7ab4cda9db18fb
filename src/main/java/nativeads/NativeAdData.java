/*
 * Abstract view of one loaded native ad. Subclasses supply its text assets, icon, image, media
 * content, rating, store and price, and release it through destroy. A NativeAdLoadedListener
 * callback passes a loaded instance to whoever asked for it.
 */
package nativeads;

import admodel.AdIcon;

import com.google.android.gms.ads.MediaContent;

public abstract class NativeAdData {

    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAdData nativeAdData);
    }

    public abstract void destroy();

    public abstract String getAdvertiser();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract AdIcon getIcon();

    public abstract NativeAdImage getImage();

    public abstract String getHeadline();

    public abstract MediaContent getMediaContent();

    /**
     * The return type is a boxed Double, so null is possible; check it before unboxing.
     */
    public abstract Double getStarRating();

    public abstract String getStore();

    public abstract String getPrice();

    public abstract Object getExtras();

    public static abstract class NativeAdImage {
    }

    public static abstract class NativeAdMedia {
    }
}
