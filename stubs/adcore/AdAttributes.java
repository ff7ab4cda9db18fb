// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: the client's ad attributes.
package adcore;

public class AdAttributes {
}
