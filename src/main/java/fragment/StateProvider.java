package fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.FragmentController;
import androidx.lifecycle.Lifecycle;
import androidx.savedstate.SavedStateRegistry;

/** Saves state for either a host activity (kind 0) or a fragment controller (kind 1). */
public final class StateProvider implements SavedStateRegistry.SavedStateProvider {

    public final int kind;
    public final Object owner;

    public StateProvider(HostActivity activity) {
        this.kind = 0;
        this.owner = activity;
    }
    public StateProvider(FragmentController controller) {
        this.kind = 1;
        this.owner = controller;
    }


    /**
     * The kind chosen by the constructor selects the branch, and the cast below depends on that
     * pairing.
     */
    @Override
    public final Bundle saveState() {
        switch (kind) {
            // The activity branch always returns an empty bundle. Before that it moves fragments
            // down to CREATED and then sends ON_STOP.
            case 0-> {
                HostActivity activity = (HostActivity) this.owner;

                Bundle savedState = new Bundle();
                // Repeat until markState reports no further change
                while (HostActivity.markState(activity.getSupportFragmentManager(), Lifecycle.State.CREATED)) {
                }
                activity.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                return savedState;
            }
        }

        // Only kind 1 reaches this point, so owner is a FragmentController.
        FragmentController controller = (FragmentController) this.owner;


        Bundle result = new Bundle();
        Parcelable fragmentState = controller.saveAllState();
        // The key is left out when there is nothing to save, so restoring code must handle it
        // being absent.
        if (fragmentState != null) {
            result.putParcelable("android:support:fragments", fragmentState);
        }
        return result;


    }
}
