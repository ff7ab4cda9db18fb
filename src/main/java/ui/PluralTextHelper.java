/*
 * Formats a plural resource with the given quantity and count through MediaUtils and shows the
 * result in the view.
 */
package ui;

import android.widget.TextView;

import app.util.MediaUtils;

public final class PluralTextHelper {
    public static void setCountText(int count, int pluralResId, int quantity, TextView textView) {
        textView.setText(MediaUtils.formatPlurals(pluralResId, quantity, count));
    }
}
