// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: a numeric media setting.
package com.google.android.gms.internal.ads;

public class LiveConfig {
    public final int value;

    public LiveConfig(int value) {
        this.value = value;
    }
}
