package app.ads;

import com.google.android.gms.ads.internal.client.s1_2;

import java.util.Objects;

/**
 * Forwards {@link s1_2} events to a {@link com.google.android.gms.ads.g_2.a_2}.
 */
public final class AdListenerAdapter extends s1_2 {

    /**
     * Must not be null: a, f and h call it directly, and d0 and e throw if it is.
     */
    public final com.google.android.gms.ads.g_2.a_2 callback;

    public AdListenerAdapter(com.google.android.gms.ads.g_2.a_2 callback) {
        this.callback = callback;
    }

    @Override
    public final void a() {
        callback.a();
    }

    /**
     * The mapping crosses over: f calls c, and h calls b.
     */
    @Override
    public final void f() {
        callback.c();
    }

    @Override
    public final void h() {
        callback.b();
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
