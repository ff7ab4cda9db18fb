// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: hears what ads earn.
package adapi;

public interface RevenueListener {
    void onRevenue(AdRevenue revenue);
}
