// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: sends the SDK's events through its utility, which logs them.
package com.google.android.gms.internal.ads;

public class EventSender {
    private final AdsUtil utility;

    public EventSender(AdsUtil utility) {
        this.utility = utility;
    }

    void send(String event) {
        utility.log(event);
    }
}
