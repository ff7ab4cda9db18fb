// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: an ad request handed to an ad manager.
package app.ads;

public class RequestParcel {
}
