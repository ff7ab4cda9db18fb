/*
 * Checks that fragments in a HostActivity subclass follow the activity's lifecycle, and that
 * FragmentListState survives a trip through a Parcel. Screen supplies a container view with a
 * fixed id, and Page supplies a bare view. The first test adds a page, pauses and saves the
 * activity, then builds a new activity from the saved bundle and finds the page again by its tag.
 * The second test saves one fragment's state and checks that FragmentListState writes it out and
 * reads it back.
 */
package fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** An activity hosts fragments through its own host: it runs, stops, saves and restores them. */
@RunWith(RobolectricTestRunner.class)
public class HostActivityTest {
    /**
     * Id that Screen sets on its container and that every transaction targets; the two must match
     * for add() to find the container.
     */
    private static final int CONTAINER = 0x00c0ffee;

    public static class Screen extends HostActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The page's view is attached to this container, both on first launch and after the
            // restore in the first test.
            FrameLayout container = new FrameLayout(this);
            container.setId(CONTAINER);
            setContentView(container);
        }
    }

    /**
     * Must stay public and static with a no-argument constructor, because the fragment manager
     * recreates it by class name when restoring.
     */
    public static class Page extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // A plain view is enough; the test only checks which view it is attached to.
            return new View(inflater.getContext());
        }
    }

    @Test
    public void fragmentsRunWithTheHostAndComeBackFromItsSavedState() {
        // setup() drives the activity through create, start and resume before any fragment is
        // added.
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = controller.get();
        Page page = new Page();
        // commit() only queues the transaction; running the activity's pending fragment actions
        // next makes it take effect before the asserts.
        screen.getSupportFragmentManager().beginTransaction().add(CONTAINER, page, "page").commit();
        screen.fragments.execPendingActions();
        assertEquals(Lifecycle.State.RESUMED, page.getLifecycle().getCurrentState());
        assertSame(screen.findViewById(CONTAINER), page.requireView().getParent());

        controller.pause();
        // Pausing alone would leave a standard lifecycle at STARTED; the asserts expect the state
        // save to bring both the page and the host's lifecycleRegistry down to CREATED.
        Bundle saved = new Bundle();
        controller.saveInstanceState(saved);
        assertEquals(Lifecycle.State.CREATED, page.getLifecycle().getCurrentState());
        assertEquals(Lifecycle.State.CREATED, screen.lifecycleRegistry.getCurrentState());

        // setup(saved) passes the bundle in as the saved state, so the page comes back under the
        // tag "page" it was added with.
        Screen restored = Robolectric.buildActivity(Screen.class).setup(saved).get();
        Fragment again = restored.getSupportFragmentManager().findFragmentByTag("page");
        // The restored fragment is a new object, so the test compares its class rather than the
        // instance.
        assertEquals(Page.class, again.getClass());
        assertEquals(Lifecycle.State.RESUMED, again.getLifecycle().getCurrentState());
    }

    @Test
    public void aListOfSavedFragmentsCrossesAParcel() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        Page page = new Page();
        // commitNow() runs the add at once, because saveFragmentInstanceState needs the fragment
        // to be already added to this manager.
        screen.getSupportFragmentManager().beginTransaction().add(CONTAINER, page).commitNow();
        Fragment.SavedState state = screen.getSupportFragmentManager().saveFragmentInstanceState(page);
        android.os.Parcel parcel = android.os.Parcel.obtain();
        new FragmentListState(java.util.List.of("page"), java.util.List.of(state)).writeToParcel(parcel, 0);
        // Rewind the parcel; otherwise reading would start at the end of what was just written.
        parcel.setDataPosition(0);
        FragmentListState copy = FragmentListState.CREATOR.createFromParcel(parcel);
        assertEquals(java.util.List.of("page"), copy.names);
        assertEquals(1, copy.records.size());
    }
}
