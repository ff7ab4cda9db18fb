package app.ads;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.j_2;
import com.google.android.gms.ads.internal.client.k0_2;
import com.google.android.gms.internal.ads.eb;

import dynamic.ObjectHolder;

public final class AdLoaderFactory extends j_2 {

    public final AdConfig factory;

    public final Context context;

    public final AdSizeParcel request;

    public final String adUnit;

    public final eb extras;
    public final int variant;

    public AdLoaderFactory(
            AdConfig factory,
            Context context,
            AdSizeParcel request,
            String adUnit,
            eb extras,
            int variant) {
        this.variant = variant;
        this.factory = factory;
        this.context = context;
        this.request = request;
        this.adUnit = adUnit;
        this.extras = extras;
    }

    /**
     * Fallback path: reports a no-ads event for the format, then returns a service that serves no
     * ads.
     */
    @Override
    public final Object a() {
        // variant selects the format: 0 is banner, 1 is app open, and anything else is
        // interstitial. The same mapping holds in b and c.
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
    public final Object b(k0_2 remoteCreator) throws RemoteException {
        // Each format has its own remote creator method. 223712000 is the same version code given
        // to SdkVersion in AdsManager.
        switch (variant) {
            case 0:
                return remoteCreator.T2(
                        new ObjectHolder<>(context), request, adUnit, extras, 223712000);
            case 1:
                return remoteCreator.P1(
                        new ObjectHolder<>(context), request, adUnit, extras, 223712000);
            default:
                return remoteCreator.P3(
                        new ObjectHolder<>(context), request, adUnit, extras, 223712000);
        }
    }

    @Override
    public final Object c() {
        // The last argument differs per format: 1 for banner, 4 for app open, 2 for interstitial.
        switch (variant) {
            case 0:
                // factory.adUnitId must hold a LocalAdFactory, as set by the seven-argument
                // constructor; otherwise this cast fails.
                return ((LocalAdFactory) factory.adUnitId).create(context, request, adUnit, extras, 1);
            case 1:
                return ((LocalAdFactory) factory.adUnitId).create(context, request, adUnit, extras, 4);
            default:
                return ((LocalAdFactory) factory.adUnitId).create(context, request, adUnit, extras, 2);
        }
    }
}
