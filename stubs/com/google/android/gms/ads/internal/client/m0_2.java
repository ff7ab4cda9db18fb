// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: the full screen content callback interface.
package com.google.android.gms.ads.internal.client;

import app.ads.SessionInfo;

public abstract class m0_2 {
    public abstract void a();

    public abstract void b();

    public abstract void V(SessionInfo error);

    public abstract void c();

    public abstract void d();
}
