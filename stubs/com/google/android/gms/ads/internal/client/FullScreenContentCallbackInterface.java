// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: the full screen content callback interface.
package com.google.android.gms.ads.internal.client;

import app.ads.SessionInfo;

public abstract class FullScreenContentCallbackInterface {
    public abstract void a();

    public abstract void b();

    public abstract void onAdFailedToShow(SessionInfo error);

    public abstract void onAdShown();

    public abstract void onAdDismissed();
}
