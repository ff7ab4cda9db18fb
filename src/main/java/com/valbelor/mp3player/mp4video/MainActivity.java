/*
 * Hosts the app's fragments in a navigation drawer and keeps a bottom "now playing" bar in step
 * with the PlaybackManager singleton. onCreate wires the navigation graph, drawer header counts,
 * seek bar and a broadcast receiver for playback actions. onResume registers that receiver and
 * onPause unregisters it, so those broadcasts are handled only while the activity is in the
 * foreground. Storage permission is checked on first launch and on later resumes, and the result
 * toggles a permission banner. Back presses are routed through the visible fragment's own state
 * before the default behaviour runs.
 */
package com.valbelor.mp3player.mp4video;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.navigation.NavigationView;
import com.valbelor.mp3player.mp4video.fragment.FavoritesFragment;
import com.valbelor.mp3player.mp4video.fragment.HomeFragment;
import com.valbelor.mp3player.mp4video.fragment.HomeSongFragment;
import com.valbelor.mp3player.mp4video.fragment.PlayerFragment;
import com.valbelor.mp3player.mp4video.fragment.RecentlyFragment;
import com.valbelor.mp3player.mp4video.fragment.VideoFragment;
import com.valbelor.mp3player.mp4video.view.SeekBarThumbTextView;

import hu.bugadani.circlepickerlib.CirclePickerView;

import app.player.NativeAdManager;
import app.player.PlaybackManager;
import app.media.Song;

import mehdi.sakout.fancybuttons.FancyButton;

import ui.DestinationChangeListener;
import ui.DrawerCountUpdater;
import ui.MenuActionListener;
import ui.NavigationMenuHandler;
import ui.PlayerSeekListener;
import ui.PlaybackActionReceiver;
import ui.SeekBarChangeHandler;

import utils.PreferenceStore;
import utils.ToastUtils;

import dialog.DismissListener;
import dialog.PlaylistDialog;

import utils.StringUtils;

import app.util.MediaUtils;
import app.util.MenuTintUtils;

import listeners.DialogDefaults;
import listeners.ScrollChangeListener;

import db.Logger;

/**
 * Most fields are public because the listener and handler objects built here are given this
 * activity in their constructors.
 */
@SuppressLint("NonConstantResourceId")
public class MainActivity extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Self reference handed to helpers that need a Context or this activity.
     */
    public MainActivity activity = this;
    public NativeAdManager adLoader;
    public NavController navController;
    public NavOptions navOptions;
    /**
     * Set only in onCreate when no first-run time is stored; while true, onResume skips
     * showPermissionPrompt because onCreate has already opened the storage permission dialog.
     */
    public boolean firstRun = false;
    @BindView(R.id.drawer_layout)
    public DrawerLayout drawer;
    @BindView(R.id.nav_view)
    public NavigationView navView;
    public AppBarConfiguration appBarConfiguration;

    // play bar
    @BindView(R.id.mainSeekBarPlaying)
    public SeekBarThumbTextView mainSeekBarPlaying;
    @BindView(R.id.btnPlayingBarPlay)
    public FancyButton btnPlayingBarPlay;
    @BindView(R.id.seekBarLayout)
    public ConstraintLayout seekBarLayout;
    @BindView(R.id.bottomBarPlayer)
    public ConstraintLayout bottomBarPlayer;
    @BindView(R.id.textViewSongName)
    public TextView textViewSongName;
    @BindView(R.id.textViewSongArtist)
    public TextView textViewSongArtist;
    @BindView(R.id.textViewSongExt)
    public TextView textViewSongExt;
    @BindView(R.id.textViewSongDuration)
    public TextView textViewSongDuration;
    @BindView(R.id.textViewSongBitrate)
    public TextView textViewSongBitrate;
    @BindView(R.id.imageViewSongArt)
    public ImageView imageViewSongArt;
    @BindView(R.id.linearLayoutAllowPermission)
    public LinearLayout linearLayoutAllowPermission;
    /**
     * Built in onCreate, registered in onResume and unregistered in onPause.
     */
    public BroadcastReceiver playbackReceiver;
    public IntentFilter playbackIntentFilter;

    /**
     * Stays null until showSleepTimerDialog finds the picker in the dialog layout, and stays null
     * if that layout has no view with the sleepTimer id.
     */
    public CirclePickerView sleepTimerPicker = null;
    /**
     * Cached song, loaded in onCreate and reloaded after skip or previous; updateFragmentSong
     * passes this cached value to the visible list fragment.
     */
    public Song currentSong;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Cleared on every creation; only onRequestPermissionsResult sets it back to true, and
        // only when storage permission is held.
        MediaUtils.permissionGranted = false;
        adLoader = new NativeAdManager(activity);

        setToolbarTitle(null);
        if (drawer != null) {
            drawer.closeDrawers();
        }

        navController = Navigation.findNavController(activity, R.id.nav_host_fragment);
        // Built from the graph, so the graph's start destination is top-level; with the drawer
        // attached, the up button shows the drawer icon there instead of a back arrow.
        appBarConfiguration = new AppBarConfiguration.Builder(navController.getGraph()).setDrawerLayout(drawer).build();
        NavigationUI.setupActionBarWithNavController(activity, navController, appBarConfiguration);
        NavigationUI.setupWithNavController(navView, navController);

        navController.addOnDestinationChangedListener(new DestinationChangeListener(this));
        // NavigationMenuHandler is created with different int arguments in this class: 0 for the
        // sleep timer's positive button, 1 for the first-run dialog, 2 here for drawer item
        // selection, and 3 for the permission prompt's allow button.
        navView.setNavigationItemSelectedListener(new NavigationMenuHandler(this, 2));

        // Shared by navigate and navigateWithArgs; single top stops a second copy of the current
        // destination being stacked when it is navigated to again, and each transition fades in
        // and out.
        navOptions = new NavOptions.Builder().setLaunchSingleTop(true)
                .setEnterAnim(R.anim.fade_in_300).setExitAnim(R.anim.fade_out_300)
                .setPopEnterAnim(R.anim.fade_in_300).setPopExitAnim(R.anim.fade_out_300).build();

        // Index 0 is the drawer's header view, which holds the version label and the four count
        // labels.
        View headerView = navView.getHeaderView(0);
        TextView tvVersion = headerView.findViewById(R.id.textViewVersion);
        tvVersion.setText(getString(R.string.version, "1.0.9"));

        TextView navTopSong = headerView.findViewById(R.id.nav_top_song);
        TextView navTopAlbum = headerView.findViewById(R.id.nav_top_album);
        TextView navTopPlaylist = headerView.findViewById(R.id.nav_top_playlist);
        TextView navTopArtist = headerView.findViewById(R.id.nav_top_artist);

        // The four header labels are handed to a drawer listener, which maintains their text in
        // response to drawer events.
        drawer.addDrawerListener(new DrawerCountUpdater(this, navTopSong, navTopAlbum, navTopPlaylist, navTopArtist));

        // Six custom action strings plus ACTION_AUDIO_BECOMING_NOISY, which the system sends when
        // audio is about to move to the speaker, for example when headphones are unplugged; each
        // of these goes to PlaybackActionReceiver.
        playbackIntentFilter = new IntentFilter();
        playbackIntentFilter.addAction("music.player.button.play");
        playbackIntentFilter.addAction("music.player.button.pause");
        playbackIntentFilter.addAction("music.player.button.next");
        playbackIntentFilter.addAction("music.player.button.prev");
        playbackIntentFilter.addAction("music.player.button.close");
        playbackIntentFilter.addAction("music.player.button.stop");
        playbackIntentFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        playbackReceiver = new PlaybackActionReceiver(this);

        PlaybackManager.getInstance().addListener(0, new PlayerSeekListener(activity));
        currentSong = PlaybackManager.loadCurrentSong();

        // With a stored song, the bar starts at 0 with its max set to the duration cast to int,
        // and the label shows the formatted zero time, a slash and the song's durationText. For
        // example, "3:45" gives the zero time followed by " / 3:45". The seek listener is attached
        // even when no song is stored.
        if (mainSeekBarPlaying != null) {
            if (currentSong != null) {
                mainSeekBarPlaying.setProgress(0);
                mainSeekBarPlaying.setMax((int) currentSong.duration);
                String durationStr = StringUtils.format("%s / %s", StringUtils.formatDuration(0L), currentSong.durationText);
                mainSeekBarPlaying.setProgressText(durationStr);
            }
            mainSeekBarPlaying.setOnSeekBarChangeListener(new SeekBarChangeHandler(activity));
        }
        // Fills the bar from the stored song and picks the play-button icon from the current
        // playing state.
        updatePlayingBar(PlaybackManager.getInstance().isPlaying());
        // The banner starts hidden and becomes visible only when a permission result shows storage
        // is still missing; the prompt's cancel listener is also given this layout.
        linearLayoutAllowPermission.setVisibility(View.GONE);

        // A missing key and an exception both leave 0, which marks a first run. The current time
        // is then stored, so later launches read a nonzero value and skip this branch.
        long firstRunTime = 0L;
        try {
            firstRunTime = PreferenceStore.getPreferences(activity).getLong("shared.key.first.run", 0L);
        } catch (Exception e) {
            // unreadable preferences count as a first run
        }
        if (firstRunTime == 0L) {
            firstRun = true;
            PreferenceStore.putLong(activity, "shared.key.first.run", System.currentTimeMillis());
            MenuTintUtils.showStoragePermissionDialog(activity, new NavigationMenuHandler(this, 1));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On later launches this runs on every resume, so the prompt reappears each time the app
        // returns while storage permission is still missing.
        if (!firstRun)
            showPermissionPrompt();
        try {
            // If registration throws, the exception is logged instead of stopping the resume.
            registerReceiver(playbackReceiver, playbackIntentFilter);
        } catch (Exception e) {
            Logger.log(e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, for example after a failed registration in onResume; catching it keeps
            // onPause from crashing.
            unregisterReceiver(playbackReceiver);
        } catch (Exception e) {
            Logger.log(e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 9001 is the code onAllowPermissionClick uses for the read and write storage request. The
        // outcome is judged by hasStoragePermissions rather than grantResults, so the banner
        // follows the actual permission state.
        if (requestCode == 9001) {
            if (MediaUtils.hasStoragePermissions(activity)) {
                Logger.log("onRequestPermissionsResult R.id.nav_home");
                linearLayoutAllowPermission.setVisibility(View.GONE);
                MediaUtils.permissionGranted = true;
            } else {
                linearLayoutAllowPermission.setVisibility(View.VISIBLE);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && requestCode == 9002 && Settings.System.canWrite(this)) {
            ToastUtils.show(activity, getString(R.string.msg_set_ringtone_now));
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && requestCode == 9002) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ToastUtils.show(activity, getString(R.string.msg_set_ringtone_now));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from activities started with code 9001 get the same storage check, but a granted
        // permission also navigates to the home destination before the banner is hidden.
        if (requestCode == 9001) {
            if (MediaUtils.hasStoragePermissions(activity)) {
                navigate(R.id.nav_home);
                linearLayoutAllowPermission.setVisibility(View.GONE);
            } else {
                linearLayoutAllowPermission.setVisibility(View.VISIBLE);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && requestCode == 9002 && Settings.System.canWrite(this)) {
            ToastUtils.show(activity, getString(R.string.msg_set_ringtone_now));
        }
    }

    /**
     * Shows nothing when storage permission is already held. Otherwise it opens a themed dialog
     * whose allow button goes to NavigationMenuHandler with 3 and whose cancel button goes to a
     * ScrollChangeListener holding the permission banner.
     */
    public final void showPermissionPrompt() {
        if (!MediaUtils.hasStoragePermissions(activity)) {
            PlaylistDialog.Builder builder = new PlaylistDialog.Builder(activity);
            builder.headerColor = MenuTintUtils.getThemeColor(activity, R.attr.colorPrimary);
            builder.title = activity.getString(R.string.msg_allow_permission);
            builder.titleColor = MenuTintUtils.getThemeColor(activity, R.attr.colorOnPrimary);
            builder.message = activity.getString(R.string.msg_storage_permission_belowR);
            builder.iconRes = R.drawable.ic_privacy;
            builder.iconPaddingDp = 0;
            builder.messageColor = MenuTintUtils.getThemeColor(activity, R.attr.colorOnPrimary);
            builder.negativeText = activity.getString(R.string.cancel);
            builder.negativeColor = MenuTintUtils.getThemeColor(activity, R.attr.mz_dialogNegativeButtonColor);
            builder.positiveText = activity.getString(R.string.allow);
            builder.positiveColor = MenuTintUtils.getThemeColor(activity, R.attr.mz_dialogPositiveButtonColor);
            builder.mode = 1;
            builder.cancelable = true;
            builder.positiveListener = new NavigationMenuHandler(activity, 3);
            builder.negativeListener = new ScrollChangeListener(linearLayoutAllowPermission);
            builder.build().dialog.show();
        }
    }

    /**
     * Both navigate methods apply the shared navOptions, so destination changes made through them
     * are single top and faded.
     */
    public void navigate(int id) {
        navController.navigate(id, null, navOptions);
    }

    public void navigateWithArgs(int id, Bundle args) {
        navController.navigate(id, args, navOptions);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // navigateUp opens the drawer at a top-level destination or pops the back stack; when it
        // reports that nothing was handled, the default up behaviour runs.
        return NavigationUI.navigateUp(navController, appBarConfiguration) || super.onSupportNavigateUp();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Losing focus, for example to a dialog, can bring the system bars back, so immersive mode
        // is applied again when focus returns, but only while a VideoFragment is visible and in
        // fullscreen.
        if (hasFocus) {
            Fragment currentFragment = getCurrentFragment();
            if (currentFragment instanceof VideoFragment && ((VideoFragment) currentFragment).isFullscreen) {
                MenuTintUtils.setImmersiveMode(activity);
            }
        }
    }

    @OnClick
    public void onAllowPermissionClick() {
        // The user's answer arrives in onRequestPermissionsResult under code 9001.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 9001);
    }

    @OnClick
    public void onPlayingBarPlayCLick() {
        // Toggles playback, using the stored current song when starting. The icon is then set from
        // the state after the call, and startSleepTimer runs after each play-bar button action.
        if (PlaybackManager.getInstance().isPlaying())
            PlaybackManager.getInstance().pause();
        else
            PlaybackManager.getInstance().play(PlaybackManager.loadCurrentSong());
        updatePlayingBar(PlaybackManager.getInstance().isPlaying());
        PlaybackManager.getInstance().startSleepTimer();
    }

    @OnClick
    public void onPlayingBarSkipCLick() {
        // Advances the queue, tells the visible list fragment, reloads the cached song, then
        // refreshes the bar; previous follows the same order.
        PlaybackManager.getInstance().next();
        updateFragmentSong();
        currentSong = PlaybackManager.loadCurrentSong();
        updatePlayingBar(PlaybackManager.getInstance().isPlaying());
        PlaybackManager.getInstance().startSleepTimer();
    }

    @OnClick
    public void onPlayingBarPreviousCLick() {
        PlaybackManager.getInstance().previous();
        updateFragmentSong();
        currentSong = PlaybackManager.loadCurrentSong();
        updatePlayingBar(PlaybackManager.getInstance().isPlaying());
        PlaybackManager.getInstance().startSleepTimer();
    }

    @OnClick
    public void onBottomBarPlayerClick() {
        Bundle args = new Bundle();
        Song song = PlaybackManager.loadCurrentSong();
        // Opens the player destination for the stored song's id, or for 0 when no song is stored.
        args.putInt("media_id", song == null ? 0 : song.id);
        activity.navigateWithArgs(R.id.nav_player, args);
    }

    /**
     * Without a stored song, only the play-button icon changes. Artwork is replaced only when the
     * new song has a bitmap, so the previous art stays when it has none. The icon is ic_play_pause
     * while playing and ic_play_solid otherwise.
     */
    public final void updatePlayingBar(boolean isPlaying) {
        Song song = PlaybackManager.loadCurrentSong();
        if (song != null) {
            if (mainSeekBarPlaying != null) {
                mainSeekBarPlaying.setMax((int) song.duration);
            }
            if (textViewSongName != null) {
                textViewSongName.setText(song.title);
            }
            if (textViewSongArtist != null) {
                // Falls back from artist to album, then to the "unknown" string resource when both
                // are empty.
                if (!StringUtils.isEmpty(song.artist)) {
                    textViewSongArtist.setText(song.artist);
                } else if (!StringUtils.isEmpty(song.album)) {
                    textViewSongArtist.setText(song.album);
                } else {
                    textViewSongArtist.setText(R.string.unknown);
                }
            }
            if (textViewSongDuration != null) {
                textViewSongDuration.setText(song.durationText);
            }

            if (textViewSongExt != null)
                textViewSongExt.setText(song.extension);

            if (textViewSongBitrate != null)
                textViewSongBitrate.setText(StringUtils.format("%d%s", song.bitrate, getString(R.string.kbps)));
            if (imageViewSongArt != null) {
                Bitmap bitmap = song.artwork;
                if (bitmap != null)
                    imageViewSongArt.setImageBitmap(bitmap);

            }
        }
        if (btnPlayingBarPlay != null) {
            int icon = isPlaying ? R.drawable.ic_play_pause : R.drawable.ic_play_solid;
            btnPlayingBarPlay.setIconResource(icon);
        }
    }

    public void setPlayerBarVisible(boolean visible) {
        if (seekBarLayout != null) {
            // GONE rather than INVISIBLE removes both bars from layout, so the content above can
            // take the freed space.
            seekBarLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (bottomBarPlayer != null) {
            bottomBarPlayer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Sends the cached song to whichever of three fragment types is visible and ignores any other.
     * The inner catch covers a missing pager or a first page that is not a HomeSongFragment; the
     * outer catch covers the other two calls. Each logs the exception instead of crashing.
     */
    public final void updateFragmentSong() {
        try {
            Fragment currentFragment = getCurrentFragment();
            if (currentFragment instanceof HomeFragment) {
                HomeFragment homeFragment = (HomeFragment) currentFragment;
                try {
                    // the first page of the home pager holds the song list
                    Fragment songFragment = homeFragment.pagerAdapter.fragments[0];
                    if (songFragment != null) {
                        ((HomeSongFragment) songFragment).highlightCurrentSong(currentSong);
                    }
                } catch (Exception e) {
                    Logger.log(e.toString());
                    e.printStackTrace();
                }
            } else if (currentFragment instanceof FavoritesFragment) {
                ((FavoritesFragment) currentFragment).onSongChanged(currentSong);
            } else if (currentFragment instanceof RecentlyFragment) {
                ((RecentlyFragment) currentFragment).scrollToCurrentSong(currentSong);
            }
        } catch (Exception e) {
            Logger.log(e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Opens the sleep timer dialog and preloads the picker with the stored
     * "shared.key.sleep.timer" value, defaulting to 0. The positive button goes to
     * NavigationMenuHandler with 0, and the picker is kept in sleepTimerPicker so it can be
     * reached after this method returns.
     */
    public void showSleepTimerDialog() {
        PlaylistDialog.Builder builder = new PlaylistDialog.Builder(activity);
        builder.headerColor = Color.WHITE;
        builder.title = activity.getString(R.string.sleep_timer);
        builder.setLayout(R.layout.popup_sleep_timer);
        builder.mode = 1;
        builder.cancelable = true;
        builder.iconRes = R.drawable.ic_alarm_clock;
        builder.iconPaddingDp = 0;
        builder.positiveText = activity.getString(R.string.set_sleep_timer);
        builder.positiveColor = MenuTintUtils.getThemeColor(activity, R.attr.colorAccent);
        builder.negativeText = activity.getString(R.string.cancel);
        builder.negativeColor = ContextCompat.getColor(activity, R.color.gmc_color_grey_500);
        builder.positiveListener = new NavigationMenuHandler(this, 0);
        builder.negativeListener = DialogDefaults.INSTANCE;
        PlaylistDialog timerDialog = builder.build();
        timerDialog.dialog.show();
        sleepTimerPicker = timerDialog.contentView.findViewById(R.id.sleepTimer);
        if (sleepTimerPicker != null) {
            sleepTimerPicker.setValue(PreferenceStore.readInt(activity, "shared.key.sleep.timer", 0));
        }
    }

    @Override
    public void onDestroy() {
        // Playback effects are released before the superclass tears the activity down.
        PlaybackManager.getInstance().releaseEffects();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes priority: back only closes it.
        if (drawer != null) {
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawers();
                return;
            }
        }
        Fragment currentFragment = getCurrentFragment();
        // On home, a tab other than the first jumps back to tab 0; on the first tab it opens an
        // exit dialog with a native ad instead of leaving. Stay dismisses the dialog and close
        // goes to MenuActionListener. Either way, back never reaches the default handling from
        // home.
        if (currentFragment instanceof HomeFragment) {
            HomeFragment homeFragment = (HomeFragment) currentFragment;
            if (homeFragment.tabLayout.getSelectedTabPosition() != 0) {
                homeFragment.viewPager.setCurrentItem(0);
            } else {
                AlertDialog exitDialog = ToastUtils.createDialog(activity, R.layout.dialog_exit, false);
                exitDialog.show();
                ViewGroup adContainer = exitDialog.findViewById(R.id.linearLayoutMediumAd);
                adLoader.showAd(adContainer, false);
                FancyButton btnStayApp = exitDialog.findViewById(R.id.btnStayApp);
                FancyButton btnCloseApp = exitDialog.findViewById(R.id.btnCloseApp);
                if (btnStayApp != null)
                    btnStayApp.setOnClickListener(new DismissListener(exitDialog));
                if (btnCloseApp != null)
                    btnCloseApp.setOnClickListener(new MenuActionListener(activity, exitDialog));
            }
            return;
        } else if (currentFragment instanceof VideoFragment) {
            VideoFragment videoFragment = (VideoFragment) currentFragment;
            // Fullscreen video leaves fullscreen first; otherwise the press falls through to the
            // default handling.
            if (videoFragment.isFullscreen) {
                videoFragment.onFullscreenClick();
                return;
            }
        } else if (currentFragment instanceof PlayerFragment) {
            PlayerFragment playerFragment = (PlayerFragment) currentFragment;
            // Each press undoes one player state in this order: open playlist, then selection
            // mode, then open option panel. Only when none is active does the press fall through.
            if (playerFragment.playlistOpen) {
                playerFragment.animatePlaylist(false);
                return;
            } else if (playerFragment.selectionMode) {
                playerFragment.onUncheckedClick();
                return;
            } else if (playerFragment.optionPanelOpen) {
                playerFragment.onBtnPlayerOptionClick();
                return;
            }
        }
        super.onBackPressed();
    }

}
