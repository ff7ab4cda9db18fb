package app.ads;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.internal.client.s1_2;

import java.util.Objects;

/**
 * Forwards {@link s1_2} events to a {@link VideoController.VideoLifecycleCallbacks}.
 */
public final class AdListenerAdapter extends s1_2 {

    /**
     * Must not be null: a, f and h call it directly, and d0 and e throw if it is.
     */
    public final VideoController.VideoLifecycleCallbacks callback;

    public AdListenerAdapter(VideoController.VideoLifecycleCallbacks callback) {
        this.callback = callback;
    }

    @Override
    public final void a() {
        callback.onVideoStart();
    }

    /**
     * f starts playing and h pauses.
     */
    @Override
    public final void f() {
        callback.onVideoPlay();
    }

    @Override
    public final void h() {
        callback.onVideoPause();
    }

    @Override
    public final void d0(boolean arg) {
        Objects.requireNonNull(callback);
    }

    @Override
    public final void e() {
        Objects.requireNonNull(callback);
    }
}
