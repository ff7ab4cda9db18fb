// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: the server's signals.
package adcore;

public class ServerSignals {
}
