// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: the client's cache.
package adcore;

public class CacheStore {
}
