/*
 * Robolectric checks of the radio button's tint and the app package name. A button built with
 * useMaterialThemeColors has no tint until it is attached, then takes its checked color from
 * colorControlActivated, and loses the tint again when the flag is cleared.
 */
package app.ui.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.material.color.MaterialColors;
import com.valbelor.mp3player.mp4video.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.AppPackageUtils;

/** The radio button takes its tint from the theme when asked to; the app's resources name its package. */
@RunWith(RobolectricTestRunner.class)
public class MaterialRadioButtonTest {

    @Test
    public void aButtonAskedForThemeColorsIsTintedWithThemWhenAttached() {
        // setup() drives the activity to resumed, so adding the button under the content view
        // attaches it to a window.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.useMaterialThemeColors, "true").build();
        MaterialRadioButton button = new MaterialRadioButton(activity, attrs);
        assertTrue(button.useMaterialThemeColors);
        // Before it is attached there is no tint list, even with the flag on.
        assertNull(button.getButtonTintList());

        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        root.addView(button);
        // The enabled and checked state set; 0 is returned only if no color matches it.
        int[] checked = {android.R.attr.state_enabled, android.R.attr.state_checked};
        assertEquals(MaterialColors.getColor(button, R.attr.colorControlActivated),
                button.getButtonTintList().getColorForState(checked, 0));

        // Clearing the flag removes the tint list again.
        button.setUseMaterialThemeColors(false);
        assertNull(button.getButtonTintList());
    }

    @Test
    public void theResourcesBelongToTheAppPackage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The resources must report the app's own package name.
        assertEquals("com.valbelor.mp3player.mp4video", AppPackageUtils.getAppPackageName(activity));
    }
}
