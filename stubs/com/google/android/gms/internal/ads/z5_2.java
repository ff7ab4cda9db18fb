// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: a numeric media setting.
package com.google.android.gms.internal.ads;

public class z5_2 {
    public final int value;

    public z5_2(int value) {
        this.value = value;
    }
}
