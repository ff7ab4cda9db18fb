// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: an ad manager setting.
package app.ads;

public class AdSettings {
}
