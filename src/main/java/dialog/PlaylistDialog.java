/*
 * Builder holds plain public settings. build stacks a header row with an optional icon and title,
 * an optional message and an optional custom view in a vertical LinearLayout, then wraps that in
 * an AlertDialog. Button colours, the positive click handler and the full-width window are applied
 * in an OnShowListener, because AlertDialog only creates its buttons when shown. The result
 * exposes the dialog and the content view, so callers can look up views in a custom layout before
 * showing it.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import dialogs.ActionListener;
import util.DimenUtils;

/**
 * The app's dialog: a coloured header with an icon and a title, a message or a custom layout, and
 * up to two buttons. Build it with {@link Builder}, then show {@link #dialog}.
 */
public class PlaylistDialog {

    /**
     * The AlertDialog built by Builder.build, not yet shown.
     */
    public final Dialog dialog;
    /**
     * The custom layout or view, or null.
     */
    public final View contentView;

    public PlaylistDialog(Dialog dialog, View contentView) {
        this.dialog = dialog;
        this.contentView = contentView;
    }

    public static class Builder {
        /**
         * Supplies the context, the layout inflater and every view that is built.
         */
        public final Activity activity;

        /**
         * A value of 0 keeps the default look. The same holds for the title, message, icon and
         * button colours.
         */
        public int headerColor;
        public String title;
        public int titleColor;
        /**
         * Combined with CENTER_VERTICAL as the header row's gravity, so it places the icon and
         * title together.
         */
        public int titleGravity = Gravity.CENTER;
        /**
         * In sp, since TextView.setTextSize reads a bare float that way.
         */
        public float titleTextSize = 18f;

        public String message;
        public int messageColor;
        public int messageGravity = Gravity.CENTER;
        public float messageTextSize = 15f;

        public int iconRes;
        /**
         * Tint of the icon; 0 leaves it as drawn.
         */
        public int iconColor;
        /**
         * Padding around the icon, in dp.
         */
        public int iconPaddingDp;
        /**
         * Lets a caller hide the icon even when iconRes is set.
         */
        public boolean showIcon = true;
        public boolean showDivider = true;
        public int accentColor;

        public String positiveText;
        public int positiveColor;
        /**
         * Runs in place of closing when the positive button is pressed. If null, that button only
         * dismisses.
         */
        public ActionListener positiveListener;
        public String negativeText;
        public int negativeColor;
        /**
         * Passed to AlertDialog as is, so the dialog closes after it runs.
         */
        public DialogInterface.OnClickListener negativeListener;

        /**
         * How the buttons close the dialog; 1 lets each listener decide.
         */
        public int mode;
        /**
         * Also lets a touch outside close the dialog, whatever canceledOnTouchOutside holds.
         */
        public boolean cancelable;
        public boolean canceledOnTouchOutside;
        /**
         * Window width: 0 wraps the content, -1 matches the screen (as wideLayout does).
         */
        public int width;
        public boolean wideLayout;
        public int gravity = Gravity.CENTER;
        public int padding = 16;
        public int cornerRadius;

        /**
         * Used in place of layoutRes when both are set.
         */
        public View customView;
        public int layoutRes;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public void setLayout(int layoutRes) {
            this.layoutRes = layoutRes;
        }

        public PlaylistDialog build() {
            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);

            LinearLayout header = new LinearLayout(activity);
            header.setOrientation(LinearLayout.HORIZONTAL);
            header.setGravity(Gravity.CENTER_VERTICAL | titleGravity);
            // The 16 dp spacing in pixels. It pads the header and the message, and half of it
            // separates the icon from the title.
            int space = DimenUtils.dpToPx(activity, 16);
            header.setPadding(space, space, space, space);
            if (headerColor != 0) {
                header.setBackgroundColor(headerColor);
            }
            if (iconRes != 0 && showIcon) {
                ImageView icon = new ImageView(activity);
                icon.setImageResource(iconRes);
                int iconPadding = DimenUtils.dpToPx(activity, iconPaddingDp);
                // The right padding is half the spacing plus the icon's own padding. For example,
                // with 32 px spacing and 4 px icon padding, the title starts 20 px after the icon.
                icon.setPadding(iconPadding, iconPadding, space / 2 + iconPadding, iconPadding);
                if (iconColor != 0) {
                    icon.setImageTintList(ColorStateList.valueOf(iconColor));
                }
                header.addView(icon);
            }
            if (title != null) {
                TextView titleView = new TextView(activity);
                titleView.setText(title);
                titleView.setTextSize(titleTextSize);
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                if (titleColor != 0) {
                    titleView.setTextColor(titleColor);
                }
                header.addView(titleView);
            }
            // The header row is added even with neither icon nor title, so its padding still
            // shows.
            root.addView(header);

            if (message != null) {
                TextView messageView = new TextView(activity);
                messageView.setText(message);
                messageView.setTextSize(messageTextSize);
                messageView.setGravity(messageGravity);
                messageView.setPadding(space, space, space, space);
                if (messageColor != 0) {
                    messageView.setTextColor(messageColor);
                }
                root.addView(messageView);
            }

            View content = customView;
            if (content == null && layoutRes != 0) {
                // The root is passed only to get layout params. attachToRoot is false, so the view
                // is added exactly once below.
                content = activity.getLayoutInflater().inflate(layoutRes, root, false);
            }
            if (content != null) {
                // A view that already has a parent cannot be added again, so a reused customView
                // is detached first.
                if (content.getParent() != null) {
                    ((ViewGroup) content.getParent()).removeView(content);
                }
                root.addView(content);
            }

            AlertDialog.Builder alert = new AlertDialog.Builder(activity).setView(root).setCancelable(cancelable);
            if (positiveText != null) {
                // No listener is given here; the real handler is set on show, so the dialog stays
                // open unless the positive listener closes it.
                alert.setPositiveButton(positiveText, null);
            }
            if (negativeText != null) {
                alert.setNegativeButton(negativeText, negativeListener);
            }
            AlertDialog alertDialog = alert.create();
            alertDialog.setCanceledOnTouchOutside(canceledOnTouchOutside || cancelable);
            // Buttons and the window layout exist only once the dialog is shown, so the styling
            // and the click override happen here.
            alertDialog.setOnShowListener(shown -> {
                Button positive = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                if (positive != null) {
                    if (positiveColor != 0) {
                        positive.setTextColor(positiveColor);
                    }
                    // Replaces AlertDialog's own click handling, which would always dismiss. The
                    // listener receives the dialog and decides when to close it.
                    positive.setOnClickListener(v -> {
                        if (positiveListener != null) {
                            positiveListener.onDialogPositive(alertDialog);
                        } else {
                            alertDialog.dismiss();
                        }
                    });
                }
                Button negative = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                if (negative != null && negativeColor != 0) {
                    negative.setTextColor(negativeColor);
                }
                // Any non-zero width, not only -1, gives a full-width window. The height still
                // wraps the content.
                if (width != 0 || wideLayout) {
                    alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            });
            // content is the custom or inflated view, or null. It is never the message view.
            return new PlaylistDialog(alertDialog, content);
        }
    }
}
