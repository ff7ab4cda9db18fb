// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: a media item that the SDK plays.
package adcore;

public class MediaEntry {
    public final String mediaId;
    public final ClipSettings clipping;
    public final PlaybackSpec playback;
    public final LiveSettings live;
    public final MediaInfo metadata;
    public final RequestInfo request;

    public MediaEntry(String mediaId, ClipSettings clipping, PlaybackSpec playback, LiveSettings live, MediaInfo metadata, RequestInfo request) {
        this.mediaId = mediaId;
        this.clipping = clipping;
        this.playback = playback;
        this.live = live;
        this.metadata = metadata;
        this.request = request;
    }
}
