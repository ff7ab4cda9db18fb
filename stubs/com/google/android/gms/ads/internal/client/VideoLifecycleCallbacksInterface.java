// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: the video lifecycle callback interface.
package com.google.android.gms.ads.internal.client;

public abstract class VideoLifecycleCallbacksInterface {
    public abstract void onVideoStart();

    public abstract void onVideoPlay();

    public abstract void onVideoPause();

    public abstract void onVideoMute(boolean muted);

    public abstract void e();
}
