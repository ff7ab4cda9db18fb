/*
 * Covers MainActivity's own controls: the toolbar title and home tabs, the first-run storage
 * prompt and allow bar, the drawer's counts and menu items, the sleep timer and theme dialogs, the
 * mini player bar and the exit dialog. Dialog buttons are pressed through the local click(Dialog,
 * int), which idles the main looper so the handlers run before the checks. Drawer items are fired
 * through performIdentifierAction on the navigation menu.
 */
package com.valbelor.mp3player.mp4video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;

import com.google.android.material.tabs.TabLayout;
import com.valbelor.mp3player.mp4video.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.media.MediaStoreHelper;
import app.ui.ActionHandler;
import app.media.Song;
import app.player.PlaybackManager;
import utils.PreferenceStore;

public class MainActivityTest extends AppTestCase {

    /**
     * Overload for dialog buttons; the AlertDialog cast fails for any other kind of dialog.
     */
    private static void click(Dialog dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
        idle();
    }

    @Test
    public void homeScreenShowsTheTitleAndSixTabs() {
        MediaLibrary.addSong("Morning", "Ann", "First", "Pop", 225_000);
        MainActivity activity = startMain();
        assertEquals("MP3 Player", activity.getSupportActionBar().getTitle().toString());
        HomeFragment home = current(activity);
        TabLayout tabs = home.tabLayout;
        assertEquals(6, tabs.getTabCount());
        // Tab labels sit in custom views, so their text is read through texts.
        assertEquals("Songs", texts(tabs.getTabAt(0).getCustomView()).get(0));
        assertEquals("Videos", texts(tabs.getTabAt(5).getCustomView()).get(0));
        // Setup grants storage access, so the allow bar stays hidden.
        assertEquals(View.GONE, activity.linearLayoutAllowPermission.getVisibility());
    }

    @Test
    public void firstRunAsksForStorageAndAllowRequestsIt() {
        // With read access denied and the first-run stamp set to 0, startup shows the storage
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        PreferenceStore.putLong(App.getInstance(), "shared.key.first.run", 0L);
        MainActivity activity = startMain();
        Dialog prompt = latestDialog();
        assertTrue(texts(prompt.getWindow().getDecorView()).contains("Allow access"));
        click(prompt, DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // 9001 is the storage request code, used by both the prompt and the allow bar.
        assertEquals(9001, request.requestCode);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // Accepting the prompt replaces the 0 stamp with a positive value.
        assertTrue(PreferenceStore.getPreferences(activity).getLong("shared.key.first.run", 0L) > 0);
    }

    @Test
    public void cancellingTheStoragePromptShowsTheAllowBar() {
        // The first-run stamp keeps the 1 written in setup, yet the denied permission still brings
        // up the prompt.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity activity = startMain();
        click(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(View.VISIBLE, activity.linearLayoutAllowPermission.getVisibility());
        // The allow bar's button makes the same permission request.
        click(activity.findViewById(R.id.btnAllowPermission));
        assertEquals(9001, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void openingTheDrawerShowsTheLibraryCounts() {
        MediaLibrary.addSong("Morning", "Ann", "First", "Pop", 225_000);
        MediaLibrary.addSong("Noon", "Ann", "First", "Pop", 200_000);
        MediaLibrary.addSong("Evening", "Bob", "Second", "Jazz", 185_000);
        MediaStoreHelper.createPlaylist("Road");
        MainActivity activity = startMain();
        activity.drawer.openDrawer(GravityCompat.START, false);
        idle();
        View header = activity.navView.getHeaderView(0);
        // Each header cell reads the count, a line break and the noun: 3 songs, albums First and
        // Second, one playlist, and artists Ann and Bob.
        assertEquals("3\nsongs", texts(header.findViewById(R.id.nav_top_song)).get(0));
        assertEquals("2\nalbums", texts(header.findViewById(R.id.nav_top_album)).get(0));
        assertEquals("1\nplaylist", texts(header.findViewById(R.id.nav_top_playlist)).get(0));
        assertEquals("2\nartists", texts(header.findViewById(R.id.nav_top_artist)).get(0));
    }

    @Test
    public void drawerItemsOpenScreensAndDialogs() {
        MainActivity activity = startMain();
        // performIdentifierAction runs the drawer item's handler as a tap would.
        activity.navView.getMenu().performIdentifierAction(R.id.nav_favorites, 0);
        idle();
        assertEquals(R.id.nav_favorites, activity.navController.getCurrentDestination().getId());

        activity.navView.getMenu().performIdentifierAction(R.id.nav_rate_on_play, 0);
        Intent market = shadowOf(activity).getNextStartedActivity();
        // Rate opens the store page for the app's own package.
        assertEquals("market://details?id=com.valbelor.mp3player.mp4video", market.getDataString());
        // With no app store to open the page in, the app stays up.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities on, starting an intent that nothing resolves throws, so this call
        // passes only if the app handles that; the flag is switched off right after.
        activity.navView.getMenu().performIdentifierAction(R.id.nav_rate_on_play, 0);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        activity.navView.getMenu().performIdentifierAction(R.id.nav_share_to_friends, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());

        activity.navView.getMenu().performIdentifierAction(R.id.nav_about, 0);
        idle();
        Dialog about = latestDialog();
        assertTrue(texts(about.getWindow().getDecorView()).contains("Version 1.0.9"));
        // The policy link in the about dialog navigates to the privacy policy screen.
        click(about.findViewById(R.id.textViewPolicy));
        idle();
        assertEquals(R.id.nav_privacy_policy, activity.navController.getCurrentDestination().getId());
    }

    @Test
    public void theNavigationMenuHandlerNavigatesAndClosesTheDrawerOrKeepsItOpenOnAnUnknownItem() {
        MainActivity activity = startMain();
        // A fresh ActionHandler, built on the activity's controller and drawer view, is called
        // directly.
        ActionHandler handler = new ActionHandler(activity.navController, activity.navView);
        activity.drawer.openDrawer(GravityCompat.START, false);
        MenuItem unknown = activity.navView.getMenu().findItem(R.id.nav_theme);
        // nav_theme is not handled here, so false comes back and the drawer stays open.
        assertFalse(handler.onNavigationItemSelected(unknown));
        assertTrue(activity.drawer.isDrawerOpen(GravityCompat.START));

        assertTrue(handler.onNavigationItemSelected(activity.navView.getMenu().findItem(R.id.nav_favorites)));
        idle();
        assertEquals(R.id.nav_favorites, activity.navController.getCurrentDestination().getId());
        // The drawer closes by animation, so frames are stepped with computeScroll and 16 ms of
        // clock each, up to 100 frames, until it reports closed.
        for (int frame = 0; frame < 100 && activity.drawer.isDrawerOpen(GravityCompat.START); frame++) {
            activity.drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertFalse(activity.drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void sleepTimerDialogStoresTheMinutesAndArmsTheTimer() {
        MainActivity activity = startMain();
        activity.navView.getMenu().performIdentifierAction(R.id.nav_sleep_timer, 0);
        idle();
        // The picker value is set directly before confirming.
        activity.sleepTimerPicker.setValue(30);
        click(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        // The 30 minutes are stored under the sleep timer key, and an alarm is scheduled.
        assertEquals(30, PreferenceStore.readInt(activity, "shared.key.sleep.timer", 0));
        assertEquals("Sleep timer set", ShadowToast.getTextOfLatestToast());
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
    }

    @Test
    public void themeDialogStoresTheThemeAndRecreates() {
        MainActivity activity = startMain();
        activity.navView.getMenu().performIdentifierAction(R.id.nav_theme, 0);
        // Picking dark stores theme id 1 and dismisses the dialog.
        click(latestDialog().findViewById(R.id.radioBtnThemeDark));
        assertEquals(1, PreferenceStore.readInt(activity, "shared.key.theme.id", 0));
        assertFalse(latestDialog().isShowing());
    }

    @Test
    public void miniPlayerBarShowsTheSongAndDrivesThePlayer() {
        long first = MediaLibrary.addSong("Morning", "Ann", "First", "Pop", 225_000);
        long second = MediaLibrary.addSong("Evening", "Bob", "Second", "Jazz", 185_000);
        // The queue is saved as comma-joined ids, first then second, so skip and previous move
        // between the two songs.
        PlaybackManager.saveQueue(first + "," + second);
        Song song = MediaStoreHelper.getMediaById(Song.CONTENT_URI, (int) first);
        // Playback starts before the activity does, so the bar shows the song at once.
        PlaybackManager.getInstance().play(song);
        MainActivity activity = startMain();
        assertEquals("Morning", activity.textViewSongName.getText().toString());
        // 225 000 ms reads as 3:45.
        assertEquals("3:45", activity.textViewSongDuration.getText().toString());

        // Play on a playing song pauses it.
        click(activity.findViewById(R.id.btnPlayingBarPlay));
        assertFalse(PlaybackManager.getInstance().isPlaying());
        // Skip moves on to Evening and resumes playing.
        click(activity.findViewById(R.id.btnPlayingBarSkip));
        assertEquals("Evening", activity.textViewSongName.getText().toString());
        assertTrue(PlaybackManager.getInstance().isPlaying());
        click(activity.findViewById(R.id.btnPlayingBarPrevious));
        assertEquals("Morning", activity.textViewSongName.getText().toString());
        // The audio-becoming-noisy broadcast pauses playback.
        activity.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        idle();
        assertFalse(PlaybackManager.getInstance().isPlaying());
    }

    @Test
    public void backOnHomeAsksToExitAndCloseSaysThanks() {
        MainActivity activity = startMain();
        // Back on the home screen opens an exit dialog instead of leaving.
        activity.onBackPressed();
        Dialog exit = latestDialog();
        // Stay closes the dialog and keeps the activity running.
        click(exit.findViewById(R.id.btnStayApp));
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // Close finishes the activity and starts ThankYouActivity.
        click(latestDialog().findViewById(R.id.btnCloseApp));
        assertTrue(activity.isFinishing());
        Intent thanks = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThankYouActivity.class.getName(), thanks.getComponent().getClassName());
    }
}
