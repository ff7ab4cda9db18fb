// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: the client's event log.
package adcore;

public class EventLog {
}
