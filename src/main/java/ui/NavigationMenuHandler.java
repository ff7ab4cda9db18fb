/*
 * Serves MainActivity's drawer menu and the positive button of two dialogs. The constructor's type
 * matters only to onDialogPositive. A menu selection first closes the drawer. It then opens the
 * about dialog, the app's store page, a share prompt, the sleep timer dialog or the theme dialog,
 * or otherwise navigates to the destination whose id equals the menu item id. On a positive click,
 * type 0 saves the sleep timer value and starts the timer, and any other type asks for the storage
 * permissions.
 */
package ui;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.valbelor.mp3player.mp4video.MainActivity;
import com.valbelor.mp3player.mp4video.R;

import app.player.PlaybackManager;
import app.util.MenuTintUtils;
import androidx.core.content.ContextCompat;
import keyboard.KeyboardUtils;
import dialogs.ActionListener;
import dialog.PlaylistDialog;
import androidx.core.app.ActivityCompat;
import utils.PreferenceStore;
import utils.ToastUtils;

public final class NavigationMenuHandler implements ActionListener, MenuTintUtils.ThemeSelectListener, NavigationView.OnNavigationItemSelectedListener {
    /**
     * 0 selects the sleep timer branch of onDialogPositive. Any other value selects the permission
     * request.
     */
    public final int type;
    public final MainActivity activity;

    @Override // com.google.android.material.navigation.NavigationView.OnNavigationItemSelectedListener
    public boolean onNavigationItemSelected(MenuItem item) {
        DrawerLayout drawerLayout = activity.drawer;
        // The drawer field may be null, in which case the selection is still handled.
        if (drawerLayout != null) {
            drawerLayout.closeDrawers();
        }
        int id = item.getItemId();
        switch (id) {
            case R.id.nav_about:
                // Builds a full-width, centred, cancelable dialog with no padding, 8-unit corners
                // and a red accent.
                PlaylistDialog.Builder builder = new PlaylistDialog.Builder(activity);
                builder.width = ViewGroup.LayoutParams.MATCH_PARENT;
                builder.setLayout(R.layout.popup_about);
                builder.gravity = Gravity.CENTER_HORIZONTAL;
                builder.cancelable = true;
                builder.padding = 0;
                builder.cornerRadius = 8;
                builder.canceledOnTouchOutside = true;
                builder.accentColor = ContextCompat.getColor(activity, R.color.gmc_color_red_500);
                PlaylistDialog aboutDialog = builder.build();
                aboutDialog.dialog.show();
                // The version, policy and share views are looked up in the shown dialog's content
                // view, so the layout must contain those ids.
                LinearLayout contentView = (LinearLayout) aboutDialog.contentView;
                TextView tvVersion = contentView.findViewById(R.id.textViewVersion);
                tvVersion.setText(activity.getString(R.string.version, "1.0.9"));
                TextView tvPolicy = contentView.findViewById(R.id.textViewPolicy);
                // The policy link uses DialogActionListener type 0 and the share link uses
                // MenuActionListener type 1. Both close this dialog before acting.
                tvPolicy.setOnClickListener(new DialogActionListener(activity, aboutDialog));
                TextView tvShareMe = contentView.findViewById(R.id.textViewShareMe);
                tvShareMe.setOnClickListener(new MenuActionListener(activity, aboutDialog));
                break;
            case R.id.nav_rate_on_play:
                Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                // The app's own package name points the store page at this app.
                marketIntent.setData(Uri.parse("market://details?id=" + activity.getPackageName()));
                // Without an app to handle the link, ActivityNotFoundException is caught and the
                // tap does nothing.
                try {
                    activity.startActivity(marketIntent);
                } catch (ActivityNotFoundException e) {
                    // no app store to open the page in
                }
                break;
            case R.id.nav_share_to_friends:
                KeyboardUtils.share(activity, activity.getString(R.string.share),
                        activity.getString(R.string.share_to_friend),
                        activity.getString(R.string.msg_share_me));
                break;
            case R.id.nav_sleep_timer:
                activity.showSleepTimerDialog();
                break;
            case R.id.nav_theme:
                MenuTintUtils.showThemeDialog(activity, null);
                break;
            default:
                // Every other menu id is used directly as a navigation destination, so menu ids
                // must match destination ids.
                activity.navigate(id);
                break;
        }
        // Returning false tells NavigationView not to show the item as selected.
        return false;
    }

    @Override
    public void onDialogPositive(Dialog dialog) {
        switch (type) {
            case 0:
                // With no picker, nothing is saved or started, but the dialog is still dismissed.
                if (activity.sleepTimerPicker != null) {
                    int value = (int) activity.sleepTimerPicker.getValue();
                    // The chosen value is saved under this key before the timer is started.
                    PreferenceStore.putInt(activity, "shared.key.sleep.timer", value);
                    ToastUtils.show(activity, activity.getString(R.string.msg_sleep_timer_setted));
                    PlaybackManager.getInstance().startSleepTimer();
                }
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                // The activity's permission result handling must check for request code 9001.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 9001);
                break;
        }
    }

    public NavigationMenuHandler(MainActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
