package codec;

/**
 * Reads tagged frames of a media stream.
 */
public final class Codec {

    private Codec() {
    }

    /**
     * Decides which frames to read, by their four-character tag.
     */
    public interface CodecListener {
        boolean matchesMarker(int type, int a, int b, int c, int d);
    }
}
