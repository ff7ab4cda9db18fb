package utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;

public final class ToastUtils {

    private ToastUtils() {
    }

    public static void show(Context context, String message) {
        // Always shows for the short duration.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int messageRes) {
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show();
    }

    /**
     * A popup menu of menuRes anchored at the view, styled with styleRes; the caller shows it.
     */
    public static PopupMenu createPopupMenu(Context context, int menuRes, View anchor, int styleRes) {
        // The wrapper applies styleRes to the popup without changing the context's own theme.
        PopupMenu popupMenu = new PopupMenu(new ContextThemeWrapper(context, styleRes), anchor);
        popupMenu.inflate(menuRes);
        return popupMenu;
    }

    /**
     * A dialog holding the layout; the caller shows it.
     */
    public static AlertDialog createDialog(Activity activity, int layoutRes, boolean cancelable) {
        // With cancelable false, neither the back press nor an outside tap closes the dialog.
        return new AlertDialog.Builder(activity)
                .setView(layoutRes)
                .setCancelable(cancelable)
                .create();
    }
}
