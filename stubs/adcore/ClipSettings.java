// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: how a media item is clipped.
package adcore;

import com.google.android.gms.internal.ads.yt;

public class ClipSettings {
    public final yt clipping;

    public ClipSettings(yt clipping, Object extra) {
        this.clipping = clipping;
    }
}
