// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: makes ad managers in this process: none here can load ads.
package app.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.AdapterCreator;

public class LocalAdFactory {
    public Object create(Context context, AdSizeParcel size, String adUnit, AdapterCreator adapters, int format) {
        return new AdLiteService();
    }
}
