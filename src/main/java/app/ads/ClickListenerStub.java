/*
 * Binder-side click listener: transaction code 1 calls onAdClicked, which passes the click on to
 * the wrapped ClickListener.
 */
package app.ads;

import android.os.Parcel;

import com.google.android.gms.ads.internal.client.AdClickListenerInterface;
import com.google.android.gms.internal.ads.BinderStub;

public final class ClickListenerStub extends BinderStub
        implements AdClickListenerInterface {

    public final ClickListener callback;

    public ClickListenerStub(ClickListener callback) {
        super("com.google.android.gms.ads.internal.client.IAdClickListener");
        this.callback = callback;
    }

    @Override
    public final void onAdClicked() {
        callback.onAdClicked();
    }

    @Override
    public final boolean handleTransaction(int code, Parcel in, Parcel out, int flags) {
        // Any other code returns false without touching either parcel; code 1 writes a
        // no-exception reply only after the callback has run.
        if (code != 1) return false;
        onAdClicked();
        out.writeNoException();
        return true;
    }
}
