package app.ads;

import android.os.Parcel;

import com.google.android.gms.ads.internal.client.l_2;
import com.google.android.gms.internal.ads.t3_2;

public final class ClickListenerStub extends t3_2
        implements l_2 {

    public final ClickListener callback;

    public ClickListenerStub(ClickListener callback) {
        // The descriptor must match the interface name the remote side uses for this binder.
        super("com.google.android.gms.ads.internal.client.IAdClickListener");
        this.callback = callback;
    }

    @Override
    public final void b() {
        callback.onAdClicked();
    }

    @Override
    public final boolean f4(int code, Parcel in, Parcel out, int flags) {
        // Only transaction code 1 is handled; other codes return false for the caller to deal
        // with.
        if (code != 1) return false;
        b();
        // Written after the callback returns, so the caller reads a normal reply.
        out.writeNoException();
        return true;
    }
}
