package fragment;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/** Attaches the host's fragment manager once a context is available. */
public final class ActivityContextListener implements OnContextAvailableListener {
    public final HostActivity activity;

    public ActivityContextListener(HostActivity activity) {
        this.activity = activity;
    }

    /**
     * The manager is attached to its host with no parent fragment.
     */
    @Override
    public final void onContextAvailable(Context context) {
        activity.fragments.host.controller.attachHost(null);
    }
}
