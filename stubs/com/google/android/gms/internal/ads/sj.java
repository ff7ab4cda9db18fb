// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: sends the SDK's events through its utility, which logs them.
package com.google.android.gms.internal.ads;

public class sj {
    private final bf utility;

    public sj(bf utility) {
        this.utility = utility;
    }

    void send(String event) {
        utility.log(event);
    }
}
