// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: the metadata of a media item.
package adcore;

public class MediaInfo {
    public static final MediaInfo DEFAULT = new MediaInfo();
}
