// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: a type of the SDK's interfaces.
package adcore;

public interface KeyProvider {
}
