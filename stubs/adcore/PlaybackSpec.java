// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: where a media item plays from.
package adcore;

import android.net.Uri;

import com.google.common.collect.ImmutableList;

import java.util.List;

public class PlaybackSpec {
    public final Uri uri;

    public PlaybackSpec(Uri uri, List streamKeys, ImmutableList subtitles) {
        this.uri = uri;
    }
}
