/*
 * Static theme and menu helpers keyed by theme index 0 to 4 (light, dark, blue, orange, purple).
 * showThemeDialog shows a picker, checks the radio button matching activity.themeId, and binds
 * each radio button and preview image to an OptionClickListener carrying its index; applyTheme
 * maps the same index to a style. getThemeColor resolves theme attributes to colors for the
 * dialogs built here and in MediaUtils. Other helpers tint menu items, enter immersive full-screen
 * mode and show the storage permission request.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;

import androidx.core.content.ContextCompat;

import com.valbelor.mp3player.mp4video.App;
import com.valbelor.mp3player.mp4video.MainActivity;
import com.valbelor.mp3player.mp4video.R;

import app.ui.click.OptionClickListener;

import db.Logger;

import dialog.PlaylistDialog;
import dialogs.ActionListener;

import listeners.ScrollChangeListener;

public class MenuTintUtils {

    /**
     * Theme name strings, indexed by the same theme number that applyTheme and showThemeDialog
     * use.
     */
    public static final int[] themeNames = {
            R.string.theme_light, R.string.theme_dark, R.string.theme_blue,
            R.string.theme_orange, R.string.theme_purple
    };

    /**
     * Tints only the icon, with a color resource resolved against the application instance rather
     * than the current theme.
     */
    public static void tintMenuIcon(MenuItem item, int colorId) {
        int color = ContextCompat.getColor(App.getInstance(), colorId);
        item.getIcon().setTint(color);
    }

    /**
     * Same icon tint, then wraps the whole title in a ForegroundColorSpan so the text matches.
     */
    public static void tintMenuTitle(MenuItem item, int colorId) {
        int color = ContextCompat.getColor(App.getInstance(), colorId);
        item.getIcon().setTint(color);

        SpannableString spanTitle = new SpannableString(item.getTitle());
        spanTitle.setSpan(new ForegroundColorSpan(color), 0, spanTitle.length(), 0);
        item.setTitle(spanTitle);
    }

    /**
     * Null views are skipped so a layout lacking one option still binds the rest; the listener
     * gets the dialog, the theme index and the activity.
     */
    public static void bindThemeClick(MainActivity activity, PlaylistDialog dialog, View v, int theme) {
        if (v == null) return;
        v.setOnClickListener(new OptionClickListener(dialog, theme, activity));
    }

    /**
     * Resolves a theme attribute, following references, and returns its data word as a color; an
     * exception is logged and gives 0.
     */
    public static int getThemeColor(Context context, int id) {
        int color = 0;
        try {
            TypedValue typedValue = new TypedValue();
            Resources.Theme theme = context.getTheme();
            theme.resolveAttribute(id, typedValue, true);
            color = typedValue.data;
        } catch (Exception e) {
            Logger.log("getThemeColor: %s", e.toString());
        }
        return color;
    }

    /**
     * Hides status and navigation bars with sticky immersive flags, so bars swiped into view hide
     * again, and lets the window lay out past the screen limits.
     */
    public static void setImmersiveMode(Activity activity) {
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LOW_PROFILE;
        activity.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        activity.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    public static void showThemeDialog(MainActivity activity, ThemeSelectListener themeSelectListener) {

        PlaylistDialog.Builder builder = new PlaylistDialog.Builder(activity);
        // Colors come from the activity's current theme attributes, so the dialog matches
        // whichever theme is active.
        builder.headerColor = getThemeColor(activity, R.attr.colorPrimary);
        builder.titleGravity = Gravity.START;
        builder.title = activity.getString(R.string.select_theme);
        builder.titleTextSize = 20.0F;
        builder.titleColor = getThemeColor(activity, R.attr.colorOnPrimary);
        builder.setLayout(R.layout.popup_layout_select_theme);
        builder.positiveColor = getThemeColor(activity, R.attr.mz_dialogPositiveButtonColor);
        builder.positiveText = activity.getString(R.string.close);
        builder.mode = 1;
        builder.cancelable = true;
        builder.iconRes = R.drawable.ic_theme;
        builder.iconPaddingDp = 0;
        builder.messageColor = getThemeColor(activity, R.attr.colorOnPrimary);
        builder.positiveListener = new ScrollChangeListener(themeSelectListener);

        PlaylistDialog dialog = builder.build();
        dialog.dialog.show();

        // Option views come from the built dialog's content view; any id absent from the layout
        // yields null and is skipped below.
        View layout = dialog.contentView;
        RadioButton radioBtnThemeLight = layout.findViewById(R.id.radioBtnThemeLight);
        RadioButton radioBtnThemeDark = layout.findViewById(R.id.radioBtnThemeDark);
        RadioButton radioBtnThemeBlue = layout.findViewById(R.id.radioBtnThemeBLue);
        RadioButton radioBtnThemeOrange = layout.findViewById(R.id.radioBtnThemeOrange);
        RadioButton radioBtnThemePurple = layout.findViewById(R.id.radioBtnThemePurple);

        // Pre-checks the button for the current theme; a themeId outside 0 to 4 leaves all
        // unchecked.
        switch (activity.themeId) {
            case 0:
                if (radioBtnThemeLight != null) radioBtnThemeLight.setChecked(true);
                break;
            case 1:
                if (radioBtnThemeDark != null) radioBtnThemeDark.setChecked(true);
                break;
            case 2:
                if (radioBtnThemeBlue != null) radioBtnThemeBlue.setChecked(true);
                break;
            case 3:
                if (radioBtnThemeOrange != null) radioBtnThemeOrange.setChecked(true);
                break;
            case 4:
                if (radioBtnThemePurple != null) radioBtnThemePurple.setChecked(true);
                break;
        }

        bindThemeClick(activity, dialog, radioBtnThemeLight, 0);
        bindThemeClick(activity, dialog, radioBtnThemeDark, 1);
        bindThemeClick(activity, dialog, radioBtnThemeBlue, 2);
        bindThemeClick(activity, dialog, radioBtnThemeOrange, 3);
        bindThemeClick(activity, dialog, radioBtnThemePurple, 4);

        // Preview images share the radio buttons' indexes, so tapping either selects the same
        // theme.
        bindThemeClick(activity, dialog, layout.findViewById(R.id.imageViewThemeLight), 0);
        bindThemeClick(activity, dialog, layout.findViewById(R.id.imageViewThemeDark), 1);
        bindThemeClick(activity, dialog, layout.findViewById(R.id.imageViewThemeBlue), 2);
        bindThemeClick(activity, dialog, layout.findViewById(R.id.imageViewThemeOrange), 3);
        bindThemeClick(activity, dialog, layout.findViewById(R.id.imageViewThemePurple), 4);
    }


    /**
     * Has no methods; showThemeDialog only wraps an instance in a ScrollChangeListener as the
     * close button's handler.
     */
    public interface ThemeSelectListener {
    }

    /**
     * The first-run dialog: it asks for access to the storage. The listener answers Allow; Cancel
     * shows the allow bar instead.
     */
    public static void showStoragePermissionDialog(MainActivity activity, ActionListener listener) {
        PlaylistDialog.Builder builder = new PlaylistDialog.Builder(activity);
        builder.headerColor = getThemeColor(activity, R.attr.colorPrimary);
        builder.title = activity.getString(R.string.msg_allow_permission);
        builder.titleColor = getThemeColor(activity, R.attr.colorOnPrimary);
        builder.message = activity.getString(R.string.msg_storage_permission_belowR);
        builder.iconRes = R.drawable.ic_privacy;
        builder.negativeText = activity.getString(R.string.cancel);
        builder.negativeColor = getThemeColor(activity, R.attr.mz_dialogNegativeButtonColor);
        builder.positiveText = activity.getString(R.string.allow);
        builder.positiveColor = getThemeColor(activity, R.attr.mz_dialogPositiveButtonColor);
        builder.cancelable = true;
        builder.positiveListener = listener;
        builder.negativeListener = new ScrollChangeListener(activity.linearLayoutAllowPermission);
        builder.build().dialog.show();
    }

    /**
     * Maps theme index 0 to 4 to its style, and any other index leaves the theme unchanged; on an
     * activity this must run before views are inflated for the style to take effect.
     */
    public static void applyTheme(Context context, int theme) {
        switch (theme) {
            case 0:
                context.setTheme(R.style.Theme_Light);
                break;
            case 1:
                context.setTheme(R.style.Theme_Dark);
                break;
            case 2:
                context.setTheme(R.style.Theme_Blue);
                break;
            case 3:
                context.setTheme(R.style.Theme_Orange);
                break;
            case 4:
                context.setTheme(R.style.Theme_Purple);
                break;
        }
    }

}
