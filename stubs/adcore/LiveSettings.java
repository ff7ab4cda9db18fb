// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: a media item's live playback settings.
package adcore;

import com.google.android.gms.internal.ads.LiveConfig;

public class LiveSettings {
    public final LiveConfig config;

    public LiveSettings(LiveConfig config) {
        this.config = config;
    }
}
