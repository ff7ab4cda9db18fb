// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: a numeric media setting.
package com.google.android.gms.internal.ads;

public class yt {
    public final int value;

    public yt(int value) {
        this.value = value;
    }
}
