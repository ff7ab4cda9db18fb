// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: the client's signals.
package adcore;

public class ClientSignals {
}
