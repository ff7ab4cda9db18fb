// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: the video lifecycle callback interface.
package com.google.android.gms.ads.internal.client;

public abstract class s1_2 {
    public abstract void a();

    public abstract void f();

    public abstract void h();

    public abstract void d0(boolean muted);

    public abstract void e();
}
