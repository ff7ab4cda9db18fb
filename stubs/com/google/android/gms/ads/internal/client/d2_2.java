// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: the value of a paid event: precision, currency and micros.
package com.google.android.gms.ads.internal.client;

public class d2_2 {
    public final int i;
    public final String j;
    public final long k;

    public d2_2(int precision, String currency, long micros) {
        this.i = precision;
        this.j = currency;
        this.k = micros;
    }
}
