// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: a numeric media setting.
package com.google.android.gms.internal.ads;

public class ClippingConfig {
    public final int value;

    public ClippingConfig(int value) {
        this.value = value;
    }
}
