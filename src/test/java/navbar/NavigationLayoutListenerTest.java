/*
 * Checks that NavigationLayoutListener gives the drawer's menu list a top padding equal to the top
 * window inset (24) only while the view's top sits at screen y 0, and removes it otherwise. The
 * root's top padding of 50 keeps the view off the top edge to begin with. The test then moves the
 * view with offsetTopAndBottom and calls onGlobalLayout directly after each move.
 */
package navbar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.NavigationMenuView;
import com.google.android.material.navigation.NavigationView;
import com.valbelor.mp3player.mp4video.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The drawer's menu keeps the status bar's room only while it lies behind the status bar. */
@RunWith(RobolectricTestRunner.class)
public class NavigationLayoutListenerTest {

    @Test
    public void theMenuIsPaddedForTheStatusBarOnlyAtTheTopOfTheScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // NavigationView needs an AppCompat or Material theme, so the theme is set before the view
        // is created.
        activity.setTheme(R.style.AppTheme);
        FrameLayout root = new FrameLayout(activity);
        root.setPadding(0, 50, 0, 0);
        NavigationView view = new NavigationView(activity);
        root.addView(view);
        activity.setContentView(root);
        // Lets queued layout work run, so the screen location read later includes the 50-pixel
        // padding.
        shadowOf(Looper.getMainLooper()).idle();
        // Gives the view a 24-pixel top inset, the padding expected when it reaches the top.
        ViewCompat.dispatchApplyWindowInsets(view, new WindowInsetsCompat.Builder()
                .setSystemWindowInsets(Insets.of(0, 24, 0, 0)).build());
        // The menu list is a NavigationMenuView child; if none were found, menu would stay null
        // and the asserts would throw.
        View menu = null;
        for (int i = 0; i < view.getChildCount(); i++) {
            if (view.getChildAt(i) instanceof NavigationMenuView) {
                menu = view.getChildAt(i);
            }
        }
        NavigationLayoutListener listener = new NavigationLayoutListener(view);
        int[] location = new int[2];
        // location[1] is the view's current distance from the top of the screen.
        view.getLocationOnScreen(location);

        // Moved without a layout pass, so only this listener hears of it.
        view.offsetTopAndBottom(-location[1]);
        // Shifting by minus that distance puts the view's top at exactly 0.
        listener.onGlobalLayout();
        assertEquals(24, menu.getPaddingTop());

        // Moving it back by the same amount leaves the top edge, so the padding must drop to 0.
        view.offsetTopAndBottom(location[1]);
        listener.onGlobalLayout();
        assertEquals(0, menu.getPaddingTop());
    }
}
