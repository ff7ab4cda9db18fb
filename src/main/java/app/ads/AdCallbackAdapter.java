/*
 * Turns the ad SDK's full-screen content callbacks into calls on an optional AdStateCallback. A
 * failed show is converted through SessionInfo.toResult before forwarding, shown and dismissed
 * pass straight through, and a and b are left empty.
 */
package app.ads;

import com.google.android.gms.ads.internal.client.FullScreenContentCallbackInterface;

import adevents.AdStateCallback;

/**
 * Forwards {@link FullScreenContentCallbackInterface} events to an {@link AdStateCallback}.
 */
public final class AdCallbackAdapter extends FullScreenContentCallbackInterface {

    /**
     * May be null; onAdFailedToShow, onAdShown and onAdDismissed then do nothing.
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
    public final void onAdFailedToShow(SessionInfo sessionInfo) {
        if (callback != null) {
            // sessionInfo must be non-null, since toResult is called on it before the callback
            // sees anything.
            callback.onShowFailed(sessionInfo.toResult());
        }
    }

    @Override
    public final void onAdShown() {
        if (callback != null) {
            callback.onShow();
        }
    }

    @Override
    public final void onAdDismissed() {
        if (callback != null) {
            callback.onDismiss();
        }
    }
}
