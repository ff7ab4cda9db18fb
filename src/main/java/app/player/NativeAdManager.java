package app.player;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import ads.AdLoader;
import ads.AdOptions;
import ads.RequestConfiguration;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.internal.client.f_2;
import com.google.android.gms.ads.internal.client.w1_2;
import com.google.android.gms.ads.internal.client.x_2;
import com.google.android.gms.ads.internal.client.y1_2;
import com.google.android.gms.ads.internal.client.z1_2;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.bb_2;
import com.valbelor.mp3player.mp4video.R;

import client.AdListenerWrapper;
import client.AdRequestWrapper;
import client.AdsComponent;
import client.AdsProvider;
import client.ClientContext;
import client.NativeAdImpl;
import client.NativeOptionsWrapper;
import client.RequestBuilder;
import client.RequestConverter;

import internal.AdConfig;
import internal.BooleanFlag;
import internal.FlagConfig;
import internal.ImageParcel;
import internal.NativeAdOptionsParcel;
import internal.NativeAdCallbackStub;
import internal.AdLogger;
import internal.ThreadHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import tasks.LoadTask;
import nativead.NativeAd;
import util.DeviceCheck;
import util.StringCipher;
import listeners.NativeAdLoadedListener;
import db.Logger;

/**
 * Holds the one native ad shown at a time and builds the requests that load new ones.
 */
public class NativeAdManager {

    /**
     * Replaced and destroyed by AdLoadCallback on each load; load failures destroy it but do not
     * clear the field.
     */
    public NativeAd currentAd = null;

    public Activity activity = null;

    public NativeAdManager(Activity activity) {
        this.activity = activity;
        // Apply an empty request configuration, then initialize the ads SDK.
        List<String> testDeviceList = new ArrayList<>();
        RequestConfiguration requestConfiguration
                = new RequestConfiguration(-1, -1, null, testDeviceList);
        w1_2 mobileAdsManager = w1_2.b();
        Objects.requireNonNull(mobileAdsManager);
        // The configuration is swapped under the SDK manager's lock so a concurrent reader sees
        // either the old or the new one.
        synchronized (mobileAdsManager.e) {
            RequestConfiguration previousConfiguration = mobileAdsManager.g;
            mobileAdsManager.g = requestConfiguration;
            if (mobileAdsManager.f != null) {
                Objects.requireNonNull(previousConfiguration);
            }
        }
        Context context = activity.getApplicationContext();
        // Initialization uses the application context so the SDK does not hold on to this
        // activity.
        w1_2.b().c(context, null, null);
    }

    /**
     * Populates a {@link NativeAdView} object with data from a given {@link NativeAd}.
     *
     * @param nativeAd the object containing the ad's assets
     * @param adView   the view to be populated
     */
    public static void populateAdView(NativeAd nativeAd, NativeAdView adView) {

        // Any failure while binding is logged and swallowed, so a bad ad leaves a partly filled
        // view rather than crashing.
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
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

            // The headline is set without checking for null.
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

            // These assets aren't guaranteed to be in every NativeAd, so it's important to
            // check before trying to display them.
            final MediaView mediaView = adView.getMediaView();
            if (mediaView != null && nativeAd.getMediaContent() != null) {
                mediaView.setMediaContent(nativeAd.getMediaContent());

                mediaView.setVisibility(View.VISIBLE);
                // Image children added to the media view later are stretched to fill it.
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

            View bVal = adView.getBodyView();
            // A view is hidden only when its asset is null; an empty string is still shown.
            if (nativeAd.getBody() == null && bVal != null) {
                bVal.setVisibility(View.GONE);
            } else {
                if (bVal != null) {
                    bVal.setVisibility(View.VISIBLE);
                    ((TextView) bVal).setText(nativeAd.getBody());
                }
            }

            View buttonVal = adView.getCallToActionView();
            if (nativeAd.getCallToAction() == null && buttonVal != null) {
                buttonVal.setVisibility(View.GONE);
            } else {
                if (buttonVal != null) {
                    buttonVal.setVisibility(View.VISIBLE);
                    // The text is set only when the call-to-action view is a Button, though it is
                    // made visible either way.
                    if (buttonVal instanceof Button) {
                        ((Button) buttonVal).setText(nativeAd.getCallToAction());
                    }
                }
            }
            View iconVal = adView.getIconView();
            if (nativeAd.getIcon() == null && iconVal != null) {
                iconVal.setVisibility(View.GONE);
            } else {
                if (iconVal != null) {
                    ((ImageView) iconVal)
                            .setImageDrawable(((ImageParcel) nativeAd.getIcon()).drawable);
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
                // Assumes the media content is a NativeAdImpl; another type throws and is caught
                // below.
                NativeAdImpl adTool = (NativeAdImpl) nativeAd.getMediaContent();
                Objects.requireNonNull(adTool);
                try {
                    if (adTool.adWrapper.getVideoController() != null) {
                        adTool.videoController.b(adTool.adWrapper.getVideoController());
                    }
                } catch (RemoteException remoteE) {
                    AdLogger.error("Exception occurred while getting video controller", remoteE);
                }
                VideoController videoController = adTool.videoController;
                boolean hasVideoContent;
                // Reads the video state under the controller's own lock.
                synchronized (videoController.a) {
                    hasVideoContent = videoController.b != null;
                }
                if (hasVideoContent) {
                    videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                        @Override
                        public void a() {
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
     * Requests a native ad for viewGroup, using the small layout for the mini player and the
     * general one otherwise.
     */
    public void showAd(ViewGroup viewGroup, boolean miniplayer) {
        Logger.log("showAd: %s", miniplayer ? "small" : "medium");
        final String ad_unit_id = (miniplayer
                ? "79C91BD72417DDB7D6DA3C681B704A450BF2D7B502DC485CFD5D32658CFECE5663B84239A8D093DFE4BE190447F2AD49"
                : "79C91BD72417DDB7D6DA3C681B704A4568497D77344B81D5E8ADD07A05F46B784FFF3D4E3109A44137BA7CBBDF65CE1D");
        final int layout = miniplayer
                ? R.layout.ad_unified_small
                : R.layout.ad_unified_general;
        if (viewGroup != null) {
            // On devices not allowed to show ads the slot is hidden and no request is made.
            if (!DeviceCheck.isAllowed(activity)) {
                viewGroup.setVisibility(View.GONE);
            } else {
                String adUnit = null;
                try {
                    // If decoding fails, adUnit stays null and the request still goes ahead with
                    // it.
                    adUnit = StringCipher.decode(ad_unit_id);
                } catch (Exception e) {
                    Logger.log(e.toString());
                }
                Logger.log("adUnit: %s", adUnit);
                try {
                    Preconditions.checkNotNull(activity, "context cannot be null");
                    AdsProvider holder = AdsProvider.INSTANCE;
                    AdsComponent component = holder.component;
                    bb_2 broadcaster = new bb_2();
                    Objects.requireNonNull(component);
                    x_2 adTool = (x_2) new f_2(component, activity, adUnit, broadcaster).d(activity, false);

                    // The loaded listener, the options and the failure listener are all attached
                    // before the loader is built.
                    NativeAdLoadedListener listener = new NativeAdLoadedListener(this, layout, viewGroup);
                    try {
                        adTool.A1(new NativeAdCallbackStub(listener));
                    } catch (RemoteException e) {
                        AdLogger.warn("Failed to add google native ad listener", e);
                    }
                    AdOptions.Builder optionsBuilder = new AdOptions.Builder();
                    optionsBuilder.returnUrlsForImageAssets = true;
                    AdOptions adOptions = new AdOptions(optionsBuilder);
                    try {
                        adTool.B3(new NativeAdOptionsParcel(4,
                                false, -1, false, 1, new NativeOptionsWrapper(adOptions), false, 0, 0, false));
                    } catch (RemoteException e) {
                        AdLogger.warn("Failed to specify native ad options", e);
                    }
                    // On a failed load this listener destroys the current ad and hides viewGroup.
                    HideAdListener listener1 = new HideAdListener(this, viewGroup);
                    try {
                        adTool.Q2(new AdListenerWrapper(listener1));
                    } catch (RemoteException e) {
                        AdLogger.warn("Failed to set AdListener.", e);
                    }

                    AdLoader adTool1;
                    try {
                        adTool1 = new AdLoader(activity, adTool.a(), RequestConverter.INSTANCE);
                    } catch (RemoteException e) {
                        AdLogger.error("Failed to build AdLoader.", e);
                        // If the loader cannot be built, a fallback loader is used so the code
                        // below still has one to call.
                        z1_2 builderBase = new z1_2();
                        adTool1 = new AdLoader(activity, new y1_2(builderBase), RequestConverter.INSTANCE);
                    }
                    RequestBuilder requestBuilder = new RequestBuilder();
                    requestBuilder.testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
                    AdRequestWrapper adRequest = new AdRequestWrapper(requestBuilder);

                    AdConfig.initialize(adTool1.context);
                    // Load on the background executor when the flags allow it, else load directly.
                    if ((Boolean) FlagConfig.INSTANCE.get()) {
                        BooleanFlag flag = AdConfig.NATIVE_FLAG;
                        if ((Boolean) ClientContext.INSTANCE.services.isEnabled(flag)) {
                            // The background task does the load, so the direct load below must be
                            // skipped.
                            ThreadHolder.EXECUTOR.execute(new LoadTask(adTool1, adRequest));
                            return;
                        }
                    }
                    try {
                        // Direct load on the calling thread, used when either flag is off.
                        adTool1.loader.Q0(adTool1.adLoaderInfo.convert(adTool1.context, adRequest));
                    } catch (RemoteException e) {
                        AdLogger.error("Failed to load ad.", e);
                    }
                } catch (Exception e) {
                    Logger.log(e.toString());
                    e.printStackTrace();
                }
            }
        }
    }
}
