// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: the client's clock.
package adcore;

public class AdClock {
}
