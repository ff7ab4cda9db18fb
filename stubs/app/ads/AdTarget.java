// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: an ad manager listener.
package app.ads;

public class AdTarget {
}
