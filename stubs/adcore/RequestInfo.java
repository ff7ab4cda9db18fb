// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: the request data of a media item.
package adcore;

public class RequestInfo {
    public static final RequestInfo DEFAULT = new RequestInfo();
}
