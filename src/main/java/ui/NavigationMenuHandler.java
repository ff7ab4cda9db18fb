package ui;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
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
    public final int type;
    public final MainActivity activity;

    @Override // com.google.android.material.navigation.NavigationView.OnNavigationItemSelectedListener
    public boolean onNavigationItemSelected(MenuItem item) {
        MainActivity activity = this.activity;
        DrawerLayout drawerLayout = activity.drawer;
        if (drawerLayout != null) {
            drawerLayout.closeDrawers();
        }
        int id = item.getItemId();
        switch (id) {
            case R.id.nav_about:
                MainActivity mainActivity = activity.activity;
                PlaylistDialog.Builder builder = new PlaylistDialog.Builder(mainActivity);
                builder.width = -1;
                builder.setLayout(R.layout.popup_about);
                builder.gravity = 1;
                builder.cancelable = true;
                builder.padding = 0;
                builder.cornerRadius = 8;
                builder.canceledOnTouchOutside = true;
                builder.accentColor = ContextCompat.getColor(activity.activity, R.color.gmc_color_red_500);
                PlaylistDialog aboutDialog = builder.build();
                aboutDialog.dialog.show();
                LinearLayout contentView = (LinearLayout) aboutDialog.contentView;
                TextView tvVersion = (TextView) contentView.findViewById(R.id.textViewVersion);
                tvVersion.setText(activity.activity.getString(R.string.version, "1.0.9"));
                TextView tvPolicy = (TextView) contentView.findViewById(R.id.textViewPolicy);
                tvPolicy.setOnClickListener(new DialogActionListener(activity, aboutDialog));
                TextView tvShareMe = (TextView) contentView.findViewById(R.id.textViewShareMe);
                tvShareMe.setOnClickListener(new MenuActionListener(activity, aboutDialog));
                break;
            case R.id.nav_rate_on_play:
                Context context = activity.activity;
                Intent marketIntent = new Intent("android.intent.action.VIEW");
                marketIntent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
                try {
                    context.startActivity(marketIntent);
                } catch (ActivityNotFoundException e) {
                    // no app store to open the page in
                }
                break;
            case R.id.nav_share_to_friends:
                KeyboardUtils.share(activity.activity, activity.getString(R.string.share),
                        activity.getString(R.string.share_to_friend),
                        activity.getString(R.string.msg_share_me));
                break;
            case R.id.nav_sleep_timer:
                activity.showSleepTimerDialog();
                break;
            case R.id.nav_theme:
                MenuTintUtils.showThemeDialog(activity.activity, null);
                break;
            default:
                activity.navigate(id);
                break;
        }
        return false;
    }

    @Override
    public void onDialogPositive(Dialog dialog) {
        switch (type) {
            case 0:
                MainActivity activity = this.activity;
                if (activity.sleepTimerPicker != null) {
                    int value = (int) activity.sleepTimerPicker.getValue();
                    PreferenceStore.putInt(activity.activity, "shared.key.sleep.timer", value);
                    ToastUtils.show(activity.activity, activity.getString(R.string.msg_sleep_timer_setted));
                    PlaybackManager.getInstance().startSleepTimer();
                }
                dialog.dismiss();
                break;
            default:
                MainActivity host = this.activity;
                dialog.dismiss();
                ActivityCompat.requestPermissions(host, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 9001);
                break;
        }
    }

    public NavigationMenuHandler(MainActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
