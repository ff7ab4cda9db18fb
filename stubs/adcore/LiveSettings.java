// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: a media item's live playback settings.
package adcore;

import com.google.android.gms.internal.ads.z5_2;

public class LiveSettings {
    public final z5_2 config;

    public LiveSettings(z5_2 config) {
        this.config = config;
    }
}
