// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: the size of an ad.
package app.ads;

public class AdSizeParcel {
}
