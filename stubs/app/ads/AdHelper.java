// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: a part of the client's API broker.
package app.ads;

public class AdHelper {
}
