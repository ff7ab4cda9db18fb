package fragment;

import android.content.Context;

import contextaware.ContextAvailableListener;

/** Attaches the host's fragment manager once a context is available. */
public final class ActivityContextListener implements ContextAvailableListener {
    public final HostActivity host;

    public ActivityContextListener(HostActivity activity) {
        this.host = activity;
    }

    /**
     * The same host object is passed in both leading positions, with null as the last argument.
     */
    @Override
    public final void onContextAvailable(Context context) {
        FragmentHost<?> host = this.host.fragments.host;
        host.fragmentManager.b(host, host, null);
    }
}
