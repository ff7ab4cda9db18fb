/*
 * Loads Google native ads for an activity and renders them into ad views. The constructor
 * configures and initializes the ads SDK. showAd checks the target group and the network, decrypts
 * the chosen ad unit id and calls loadNativeAd, which builds a loader wired to one listener for
 * loaded ads and one for failures. populateAdView binds a loaded ad's assets to a NativeAdView and
 * hides views whose asset is absent. currentAd and activity are public state shared with the
 * callbacks, which replace or destroy the current ad.
 */
package app.player;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.valbelor.mp3player.mp4video.R;

import java.util.ArrayList;
import java.util.List;

import admodel.AdVideoOptions;
import nativeads.NativeAdOptions;
import nativeads.NativeAdData;
import utils.NetworkUtils;
import utils.Crypto;
import listeners.NativeAdLoadedListener;
import db.Logger;

public class NativeAdManager {

    /**
     * The ad currently shown; it starts null. The load callback destroys it before storing a newer
     * ad, and the failure listeners destroy it when a load fails.
     */
    public NativeAdData currentAd = null;

    /**
     * The owning activity. It is used to build ad loaders and for the network check, and callbacks
     * read it to inflate layouts and check whether it is being torn down.
     */
    public Activity activity = null;

    public NativeAdManager(Activity activity) {
        this.activity = activity;
        // Apply an empty request configuration, then initialize the ads SDK.
        List<String> testDeviceList = new ArrayList<>();
        RequestConfiguration requestConfiguration
                = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceList).build();
        MobileAds.setRequestConfiguration(requestConfiguration);
        Context context = activity.getApplicationContext();
        MobileAds.initialize(context);
    }

    /**
     * Populates a {@link NativeAdView} object with data from a given {@link NativeAdData}.
     *
     * @param nativeAd the object containing the ad's assets
     * @param adView   the view to be populated
     */
    public static void populateAdView(NativeAdData nativeAd, NativeAdView adView) {

        // Everything runs inside one try block. An exception, such as a failed cast or a null
        // headline view, is logged and leaves the view partly filled, without setNativeAd being
        // called.
        try {
            // Set the media view.
            adView.setMediaView(adView.findViewById(R.id.ad_media));


            // Set other ad assets.
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
            adView.setPriceView(adView.findViewById(R.id.ad_price));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            adView.setStoreView(adView.findViewById(R.id.ad_store));
            // Views missing from the layout come back null; every asset below tolerates that
            // except the headline.
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

            // The headline is set without checking for null.
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

            // These assets aren't guaranteed to be in every NativeAd, so it's important to
            // check before trying to display them.
            final MediaView mediaView = adView.getMediaView();
            // Media is shown only when both the media view and the ad's media content exist; a
            // media view without content is hidden instead.
            if (mediaView != null && nativeAd.getMediaContent() != null) {
                mediaView.setMediaContent(nativeAd.getMediaContent());

                mediaView.setVisibility(View.VISIBLE);
                // The listener catches ImageViews that the media view adds later, letting them
                // adjust their bounds and stretching them with FIT_XY to fill the view.
                mediaView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {

                    @Override
                    public void onChildViewAdded(View parent, View child) {
                        if (child instanceof ImageView) {
                            ImageView imageView = (ImageView) child;
                            imageView.setAdjustViewBounds(true);
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        }
                    }

                    @Override
                    public void onChildViewRemoved(View parent, View child) {

                    }
                });
            } else if (mediaView != null) {
                mediaView.setVisibility(View.GONE);
            }

            View bodyVal = adView.getBodyView();
            // Every optional asset follows this pattern: a null asset hides its view, otherwise
            // the view is shown and filled. If the view itself is null, nothing happens in either
            // case.
            if (nativeAd.getBody() == null && bodyVal != null) {
                bodyVal.setVisibility(View.GONE);
            } else {
                if (bodyVal != null) {
                    bodyVal.setVisibility(View.VISIBLE);
                    ((TextView) bodyVal).setText(nativeAd.getBody());
                }
            }

            View buttonVal = adView.getCallToActionView();
            if (nativeAd.getCallToAction() == null && buttonVal != null) {
                buttonVal.setVisibility(View.GONE);
            } else {
                if (buttonVal != null) {
                    buttonVal.setVisibility(View.VISIBLE);
                    // The call-to-action text is set only on a Button; any other view type is just
                    // made visible.
                    if (buttonVal instanceof Button) {
                        ((Button) buttonVal).setText(nativeAd.getCallToAction());
                    }
                }
            }
            View iconVal = adView.getIconView();
            if (nativeAd.getIcon() == null && iconVal != null) {
                iconVal.setVisibility(View.GONE);
            } else {
                // The icon image comes from the icon's drawable and is set before the view is
                // shown.
                if (iconVal != null) {
                    ((ImageView) iconVal)
                            .setImageDrawable(nativeAd.getIcon().getDrawable());
                    iconVal.setVisibility(View.VISIBLE);
                }
            }
            View priceVal = adView.getPriceView();
            if (nativeAd.getPrice() == null && priceVal != null) {
                priceVal.setVisibility(View.GONE);
            } else {
                if (priceVal != null) {
                    priceVal.setVisibility(View.VISIBLE);
                    ((TextView) priceVal).setText(nativeAd.getPrice());
                }
            }
            View storeVal = adView.getStoreView();
            if (nativeAd.getStore() == null && storeVal != null) {
                storeVal.setVisibility(View.GONE);
            } else {
                if (storeVal != null) {
                    storeVal.setVisibility(View.VISIBLE);
                    ((TextView) storeVal).setText(nativeAd.getStore());
                }
            }
            View starVal = adView.getStarRatingView();
            if (nativeAd.getStarRating() == null && starVal != null) {
                starVal.setVisibility(View.GONE);
            } else {
                // The rating's boxed value is narrowed to a float for the RatingBar.
                if (starVal != null) {
                    ((RatingBar) starVal)
                            .setRating(nativeAd.getStarRating().floatValue());
                    starVal.setVisibility(View.VISIBLE);
                }
            }
            View advertiserVal = adView.getAdvertiserView();
            if (nativeAd.getAdvertiser() == null && advertiserVal != null) {
                advertiserVal.setVisibility(View.GONE);
            } else {
                if (advertiserVal != null) {
                    ((TextView) advertiserVal).setText(nativeAd.getAdvertiser());
                    advertiserVal.setVisibility(View.VISIBLE);
                }
            }

            // This method tells the Google Mobile Ads SDK that you have finished populating your
            // native ad view with this native ad.
            adView.setNativeAd(nativeAd);

            // Attach the video controller and, if the ad has video content, register lifecycle callbacks.
            if (nativeAd.getMediaContent() != null) {
                VideoController videoController = nativeAd.getMediaContent().getVideoController();
                if (videoController.hasVideoContent()) {
                    videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                        @Override
                        public void onVideoEnd() {
                        }
                    });
                }
            }
        } catch (Exception e) {
            Logger.log(e.toString());
            e.printStackTrace();
        }
    }


    /**
     * Requests one native ad, its video starting muted: a loaded ad goes to loadedListener, a
     * failed load to failureListener. Both are attached before the loader is built.
     */
    public void loadNativeAd(String adUnit, NativeAdData.NativeAdLoadedListener loadedListener, AdListener failureListener, String testDevice) {
        AdLoader.Builder builder = new AdLoader.Builder(activity, adUnit);
        builder.forNativeAd(loadedListener);
        NativeAdOptions.NativeAdOptionsBuilder optionsBuilder = new NativeAdOptions.NativeAdOptionsBuilder();
        optionsBuilder.videoOptions = new AdVideoOptions(true);
        builder.withNativeAdOptions(new NativeAdOptions(optionsBuilder));
        // This listener receives every ad event the SDK sends to an AdListener, but the failure
        // listeners here override only onAdFailedToLoad.
        builder.withAdListener(failureListener);
        // Each call builds a new loader and a new request, so every call issues one fresh request,
        // with the given test device id added.
        builder.build().loadAd(new AdRequest.Builder().addTestDevice(testDevice).build());
    }

    /**
     * Picks the ad unit and layout from miniplayer: true uses the small layout, false the general
     * one. A null viewGroup does nothing; with no network the group is hidden. Otherwise the unit
     * id is decrypted and one ad is requested, and a failed load hides the group.
     */
    public void showAd(ViewGroup viewGroup, boolean miniplayer) {
        Logger.log("showAd: %s", miniplayer ? "small" : "medium");
        // Both ad unit ids are kept in encrypted form and are decrypted only when an ad is
        // requested.
        final String ad_unit_id = (miniplayer
                ? "79C91BD72417DDB7D6DA3C681B704A450BF2D7B502DC485CFD5D32658CFECE5663B84239A8D093DFE4BE190447F2AD49"
                : "79C91BD72417DDB7D6DA3C681B704A4568497D77344B81D5E8ADD07A05F46B784FFF3D4E3109A44137BA7CBBDF65CE1D");
        final int layout = miniplayer
                ? R.layout.ad_unified_small
                : R.layout.ad_unified_general;
        if (viewGroup != null) {
            if (!NetworkUtils.isConnected(activity)) {
                viewGroup.setVisibility(View.GONE);
            } else {
                // If decryption throws, the error is logged, and adUnit stays null but is still
                // logged and passed to loadNativeAd.
                String adUnit = null;
                try {
                    adUnit = Crypto.decrypt(ad_unit_id);
                } catch (Exception e) {
                    Logger.log(e.toString());
                }
                Logger.log("adUnit: %s", adUnit);
                // Anything thrown while creating the listeners or building and starting the loader
                // is logged instead of reaching the caller.
                try {
                    // Loaded ads go to a listener given the chosen layout and the target group;
                    // load failures go to HideAdListener, which hides that same group.
                    NativeAdLoadedListener loadedListener = new NativeAdLoadedListener(this, layout, viewGroup);
                    HideAdListener failureListener = new HideAdListener(this, viewGroup);
                    loadNativeAd(adUnit, loadedListener, failureListener, "B3EEABB8EE11C2BE770B684D95219ECB");
                } catch (Exception e) {
                    Logger.log(e.toString());
                    e.printStackTrace();
                }
            }
        }
    }
}
