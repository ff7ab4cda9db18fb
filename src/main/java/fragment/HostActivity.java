/*
 * Runs fragments on a plain ComponentActivity by driving a FragmentHost itself. The constructor
 * hooks context availability and two saved-state keys, and onCreate restores any saved fragment
 * state. Each lifecycle callback forwards to the fragment controller and moves lifecycleRegistry.
 * Going up, the registry moves before fragments are dispatched; going down, fragments are
 * dispatched before the registry moves. getSupportFragmentManager returns the host's manager
 * rather than the platform's.
 */
package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentManagerNonConfig;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * An activity that hosts fragments through its own FragmentHost: it attaches the manager when a
 * context is available, moves the fragments with its own lifecycle, and saves their state.
 */
public class HostActivity extends ComponentActivity {
    /**
     * Wraps the Host below. The controller and fragment manager are reached through
     * fragments.host.
     */
    public final FragmentManagerHolder fragments = new FragmentManagerHolder(new Host());
    /** The lifecycle that the hosted fragments see. */
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    public HostActivity() {
        // Attaching waits for the context, since the constructor runs before the activity has one.
        addOnContextAvailableListener(new ActivityContextListener(this));
        getSavedStateRegistry().registerSavedStateProvider("android:support:lifecycle", new StateProvider(this));
        // Same key that onCreate consumes, so the state saved under it is what gets restored
        // there.
        getSavedStateRegistry().registerSavedStateProvider("android:support:fragments", new StateProvider(fragments.host.controller));
    }

    public FragmentManager getSupportFragmentManager() {
        return fragments.host.fragmentManager;
    }

    /**
     * Marks every fragment at least started, and its view, with the given state.
     *
     * @return whether any was marked
     */
    public static boolean markState(FragmentManager manager, Lifecycle.State state) {
        // Only views and fragments already at least STARTED are changed. A fragment's view is
        // checked on its own, since the view may be absent or in a different state.
        boolean changed = false;
        for (Fragment fragment : manager.getFragments()) {
            if (fragment.getView() != null && fragment.getViewLifecycleOwner().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                ((LifecycleRegistry) fragment.getViewLifecycleOwner().getLifecycle()).setCurrentState(state);
                changed = true;
            }
            if (fragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                ((LifecycleRegistry) fragment.getLifecycle()).setCurrentState(state);
                changed = true;
            }
        }
        return changed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returns the restored bundle once and clears it, or null on a fresh start.
        Bundle saved = getSavedStateRegistry().consumeRestoredStateForKey("android:support:fragments");
        if (saved != null) {
            // Only the parcelable fragment state is restored; no non-config state is passed.
            fragments.host.controller.restoreAllState(saved.getParcelable("android:support:fragments"), (FragmentManagerNonConfig) null);
        }
        // The registry reaches CREATED before fragments are dispatched their create.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        fragments.host.controller.dispatchCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Activity-created is dispatched here. Pending fragment transactions are then executed, so
        // fragments added earlier are in place before ON_START and dispatchStart.
        fragments.host.controller.dispatchActivityCreated();
        fragments.execPendingActions();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        fragments.host.controller.dispatchStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        fragments.host.controller.dispatchResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Fragments are paused before the registry leaves RESUMED. onStop and onDestroy use the
        // same order.
        fragments.host.controller.dispatchPause();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        fragments.host.controller.dispatchStop();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fragments.host.controller.dispatchDestroy();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    /**
     * The adapter through which the fragment machinery reaches this activity.
     */
    private class Host extends FragmentHost<HostActivity> {
        Host() {
            super(HostActivity.this);
        }

        @Override
        public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
            HostActivity.this.dump(prefix, fd, writer, args);
        }

        @Override
        public LayoutInflater getLayoutInflater() {
            // A clone bound to this activity, so fragments inflate with the activity as their
            // context.
            return HostActivity.this.getLayoutInflater().cloneInContext(HostActivity.this);
        }

        @Override
        public HostActivity getHost() {
            return HostActivity.this;
        }

        @Override
        public void invalidateOptionsMenu() {
            HostActivity.this.invalidateOptionsMenu();
        }

        @Override
        public View findViewById(int id) {
            return HostActivity.this.findViewById(id);
        }

        @Override
        public boolean hasView() {
            // True only once the window has a decor view. peekDecorView does not create one.
            return getWindow() != null && getWindow().peekDecorView() != null;
        }
    }
}
