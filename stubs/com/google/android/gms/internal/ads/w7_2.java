// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: a numeric media setting.
package com.google.android.gms.internal.ads;

public class w7_2 {
    public final int value;

    public w7_2(int value) {
        this.value = value;
    }
}
