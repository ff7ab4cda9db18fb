/*
 * Converts density-independent sizes to pixels, reads the screen size in pixels and tints a text
 * view's compound drawables. Each is a static call on the context, activity or view it is given,
 * with no state kept between calls.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.widget.TextView;

public final class DimenUtils {

    private DimenUtils() {
    }

    public static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel: 3 dp at density 2.75 is 8.25, which gives 8.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Width and height of the screen in pixels.
     */
    public static int[] getScreenSize(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /**
     * Tints the text view's compound drawables with the color.
     */
    public static void tintDrawables(TextView textView, int color) {
        // The array holds the start, top, end and bottom slots, and empty slots are null, which
        // the check skips. mutate() gives the drawable its own state, so the tint does not spread
        // to other users of the same drawable.
        for (Drawable drawable : textView.getCompoundDrawablesRelative()) {
            if (drawable != null) {
                drawable.mutate().setTint(color);
            }
        }
    }
}
