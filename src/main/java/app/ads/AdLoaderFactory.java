/*
 * Carries everything needed to create one ad manager of the format picked by variant. It offers
 * three creation routes: a fallback that reports a no-ads event and returns an AdLiteService, a
 * remote route through an AdManagerCreatorInterface, and a local route through the LocalAdFactory
 * held in the AdConfig. The constructor sets every field once, and all three routes share them.
 */
package app.ads;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.ClientObjectCreator;
import com.google.android.gms.ads.internal.client.AdManagerCreatorInterface;
import com.google.android.gms.internal.ads.AdapterCreator;

import dynamic.ObjectHolder;

public final class AdLoaderFactory extends ClientObjectCreator {

    public final AdConfig factory;

    public final Context context;

    public final AdSizeParcel adSize;

    public final String adUnit;

    public final AdapterCreator adapterCreator;
    public final int variant;

    public AdLoaderFactory(
            AdConfig factory,
            Context context,
            AdSizeParcel adSize,
            String adUnit,
            AdapterCreator adapterCreator,
            int variant) {
        this.variant = variant;
        this.factory = factory;
        this.context = context;
        this.adSize = adSize;
        this.adUnit = adUnit;
        this.adapterCreator = adapterCreator;
    }

    @Override
    public final Object createFallback() {
        // variant selects the format: 0 is banner, 1 is app open, and anything else is
        // interstitial. The same mapping holds in createRemote and createLocal.
        switch (variant) {
            case 0:
                AdConfig.reportFallback(context, "banner");
                return new AdLiteService();
            case 1:
                AdConfig.reportFallback(context, "app_open");
                return new AdLiteService();
            default:
                AdConfig.reportFallback(context, "interstitial");
                return new AdLiteService();
        }
    }

    @Override
    public final Object createRemote(AdManagerCreatorInterface remoteCreator) throws RemoteException {
        switch (variant) {
            case 0:
                // The context is wrapped in an ObjectHolder for the remote call, and 223712000 is
                // the same value AdsManager passes to its SdkVersion; a RemoteException from the
                // creator propagates to the caller.
                return remoteCreator.createBannerAdManager(
                        new ObjectHolder<>(context), adSize, adUnit, adapterCreator, 223712000);
            case 1:
                return remoteCreator.createAppOpenAdManager(
                        new ObjectHolder<>(context), adSize, adUnit, adapterCreator, 223712000);
            default:
                return remoteCreator.createInterstitialAdManager(
                        new ObjectHolder<>(context), adSize, adUnit, adapterCreator, 223712000);
        }
    }

    @Override
    public final Object createLocal() {
        switch (variant) {
            case 0:
                // factory.adUnitId must hold a LocalAdFactory, as the seven-argument AdConfig
                // constructor stores it; the last argument is 1 for banner, 4 for app open and 2
                // otherwise.
                return ((LocalAdFactory) factory.adUnitId).create(context, adSize, adUnit, adapterCreator, 1);
            case 1:
                return ((LocalAdFactory) factory.adUnitId).create(context, adSize, adUnit, adapterCreator, 4);
            default:
                return ((LocalAdFactory) factory.adUnitId).create(context, adSize, adUnit, adapterCreator, 2);
        }
    }
}
