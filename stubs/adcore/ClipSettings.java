// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: how a media item is clipped.
package adcore;

import com.google.android.gms.internal.ads.ClippingConfig;

public class ClipSettings {
    public final ClippingConfig clipping;

    public ClipSettings(ClippingConfig clipping, Object extra) {
        this.clipping = clipping;
    }
}
