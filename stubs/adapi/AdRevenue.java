// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: the value an ad earned.
package adapi;

public class AdRevenue {
    public final int precision;
    public final String currencyCode;
    public final long valueMicros;

    public AdRevenue(int precision, String currencyCode, long valueMicros) {
        this.precision = precision;
        this.currencyCode = currencyCode;
        this.valueMicros = valueMicros;
    }
}
