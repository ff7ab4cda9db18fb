// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: it serves no ad. Every load ends
// in its listener's failure callback; only a test's own call to AdLoader.serveNext hands it an ad.
package events;

/**
 * Told when the ads SDK has finished initialising.
 */
public interface EventCallback {
    void onEvent(Event event);
}
