package app.ads;

import com.google.android.gms.ads.internal.client.m0_2;

import adevents.AdStateCallback;

/**
 * Forwards {@link m0_2} events to an {@link AdStateCallback}.
 */
public final class AdCallbackAdapter extends m0_2 {

    /**
     * May be null; V, c and d then do nothing.
     */
    public final AdStateCallback callback;

    public AdCallbackAdapter(AdStateCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void b() {
    }

    @Override
    public final void V(SessionInfo sessionInfo) {
        if (callback != null) {
            callback.onShowFailed(sessionInfo.toResult());
        }
    }

    @Override
    public final void c() {
        // Read into a local once, so the null check and the call use the same reference.
        AdStateCallback cb = callback;
        if (cb != null) {
            cb.onShow();
        }
    }

    @Override
    public final void d() {
        AdStateCallback cb = callback;
        if (cb != null) {
            cb.onDismiss();
        }
    }
}
