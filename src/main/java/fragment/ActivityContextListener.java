package fragment;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/** Attaches the host's fragment manager once a context is available. */
public final class ActivityContextListener implements OnContextAvailableListener {
    public final HostActivity host;

    public ActivityContextListener(HostActivity activity) {
        this.host = activity;
    }

    /**
     * The manager is attached to its host with no parent fragment.
     */
    @Override
    public final void onContextAvailable(Context context) {
        FragmentHost<?> host = this.host.fragments.host;
        host.controller.attachHost(null);
    }
}
