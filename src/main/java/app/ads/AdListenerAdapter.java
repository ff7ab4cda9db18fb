package app.ads;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.internal.client.VideoLifecycleCallbacksInterface;

import java.util.Objects;

/**
 * Forwards {@link VideoLifecycleCallbacksInterface} events to a {@link VideoController.VideoLifecycleCallbacks}.
 */
public final class AdListenerAdapter extends VideoLifecycleCallbacksInterface {

    /**
     * Must not be null: onVideoStart, onVideoPlay and onVideoPause call it directly, and
     * onVideoMute and e throw if it is.
     */
    public final VideoController.VideoLifecycleCallbacks callback;

    public AdListenerAdapter(VideoController.VideoLifecycleCallbacks callback) {
        this.callback = callback;
    }

    @Override
    public final void onVideoStart() {
        callback.onVideoStart();
    }

    @Override
    public final void onVideoPlay() {
        callback.onVideoPlay();
    }

    @Override
    public final void onVideoPause() {
        callback.onVideoPause();
    }

    @Override
    public final void onVideoMute(boolean muted) {
        Objects.requireNonNull(callback);
    }

    @Override
    public final void e() {
        Objects.requireNonNull(callback);
    }
}
