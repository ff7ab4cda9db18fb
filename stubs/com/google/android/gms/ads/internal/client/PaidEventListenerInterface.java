// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: the paid event listener interface.
package com.google.android.gms.ads.internal.client;

public abstract class PaidEventListenerInterface {
    public abstract void onPaidEvent(PaidEventValue value);
}
