/*
 * Immutable holder of a stream Uri, int flags, a descriptor object and a token string, all set
 * once in the constructor.
 */
package media.rtsp;

import android.net.Uri;

public final class StreamInfo {

    public final Uri uri;
    public final int flags;
    public final Object descriptor;
    public final String token;

    public StreamInfo(Uri uri, int flags, Object descriptor, String token) {
        this.uri = uri;
        this.flags = flags;
        this.descriptor = descriptor;
        this.token = token;
    }

}
