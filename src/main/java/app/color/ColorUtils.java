package app.color;

import android.view.View;

import com.google.android.material.color.MaterialColors;

/**
 * Theme colors for views and their blends.
 */
public final class ColorUtils {
    /**
     * @return the color that the view's theme gives the attribute
     */
    public static int getColor(View view, int attr) {
        return MaterialColors.getColor(view, attr);
    }

    /**
     * @return the overlay color laid over the background at the given alpha (0..1)
     */
    public static int blend(int background, int overlay, float alpha) {
        return MaterialColors.layer(background, overlay, alpha);
    }
}
