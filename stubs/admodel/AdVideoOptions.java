// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: it serves no ad. Every load ends
// in its listener's failure callback; only a test's own call to AdLoader.serveNext hands it an ad.
package admodel;

/**
 * How a native ad's video plays.
 */
public class AdVideoOptions {

    public final boolean startMuted;

    public AdVideoOptions(boolean startMuted) {
        this.startMuted = startMuted;
    }
}
