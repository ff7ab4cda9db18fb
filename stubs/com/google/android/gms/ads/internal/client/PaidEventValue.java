// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: the value of a paid event: precision, currency and micros.
package com.google.android.gms.ads.internal.client;

public class PaidEventValue {
    public final int precision;
    public final String currencyCode;
    public final long valueMicros;

    public PaidEventValue(int precision, String currency, long micros) {
        this.precision = precision;
        this.currencyCode = currency;
        this.valueMicros = micros;
    }
}
