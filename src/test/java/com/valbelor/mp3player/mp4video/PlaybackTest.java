/*
 * Drives the PlaybackManager singleton as the screens do and checks its effects: the started
 * MusicService and bound MusicController, the posted notification, view counts, repeat and shuffle
 * handling, a failing data source, queue edits, restore after its static fields are cleared,
 * progress callbacks, the notification-button receiver, the sleep alarm and the audio effects.
 * Each test first calls library(), which inserts three songs and saves their ids as the queue in
 * insertion order. Repeat, sleep and equalizer settings are written through PreferenceStore keys
 * before the manager acts on them.
 */
package com.valbelor.mp3player.mp4video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.valbelor.mp3player.mp4video.controller.MusicController;
import com.valbelor.mp3player.mp4video.controller.MusicReceiver;
import com.valbelor.mp3player.mp4video.controller.MusicService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.media.MediaStoreHelper;
import app.media.Song;
import app.player.PlaybackManager;
import utils.PreferenceStore;

/** Playback as the screens drive it: PlaybackManager, its service, notification and receivers. */
public class PlaybackTest extends AppTestCase {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Filled by library(); indexes 0, 1 and 2 match the songs' positions in the saved queue.
     */
    private final long[] ids = new long[3];

    /**
     * The row is read again from the provider on each call, so the result reflects its current
     * stored state.
     */
    private Song song(int index) {
        return MediaStoreHelper.getMediaById(Song.CONTENT_URI, (int) ids[index]);
    }

    private void library() {
        ids[0] = MediaLibrary.addSong("One", "Ann", "First", "Pop", 120_000);
        ids[1] = MediaLibrary.addSong("Two", "Bob", "First", "Pop", 150_000);
        ids[2] = MediaLibrary.addSong("Three", "Cid", "Second", "Jazz", 180_000);
        // The queue is saved as comma-separated ids, for example "4,5,6".
        PlaybackManager.saveQueue(ids[0] + "," + ids[1] + "," + ids[2]);
    }

    private static String playing() {
        Song song = PlaybackManager.loadCurrentSong();
        return song == null ? null : song.title;
    }

    private Notification notification() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by MusicService.NOTIFICATION_ID; the close test expects
        // null once it has been removed.
        return shadowOf(manager).getNotification(MusicService.NOTIFICATION_ID);
    }

    @Test
    public void playingASongStartsTheServicePostsTheNotificationAndCountsThePlay() {
        library();
        PlaybackManager manager = PlaybackManager.getInstance();
        manager.play(song(1));
        // The looper is idled before the service, binding and notification asserts.
        idle();
        assertTrue(manager.isPlaying());
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MusicService.class.getName(), service.getComponent().getClassName());
        assertTrue(MusicController.isBound);
        assertNotNull(MusicController.service);
        assertEquals("Two", shadowOf(notification()).getContentTitle().toString());
        assertEquals("Bob", shadowOf(notification()).getContentText().toString());
        assertEquals(1, MediaStoreHelper.getMediaMeta(ids[1]).viewCount);

        // Playing the paused song again is expected to resume it and still return a Song, while
        // its view count stays at 1.
        manager.pause();
        assertFalse(manager.isPlaying());
        assertEquals(Song.class, manager.play(song(1)).getClass());
        assertTrue(manager.isPlaying());
        assertEquals(1, MediaStoreHelper.getMediaMeta(ids[1]).viewCount);
    }

    @Test
    public void nextAndPreviousFollowTheRepeatMode() {
        library();
        PlaybackManager manager = PlaybackManager.getInstance();
        // With no repeat preference set, next on the last song returns null and playback stops.
        manager.play(song(2));
        assertNull(manager.next());
        assertFalse(manager.isPlaying());

        // Mode 2 wraps in both directions: next from Three gives One, and previous from One gives
        // Three.
        PreferenceStore.putInt(app, "shared.key.audio.repeat.mode", 2);
        manager.play(song(2));
        manager.next();
        assertEquals("One", playing());
        manager.previous();
        assertEquals("Three", playing());

        // Mode 1 keeps the current song on next and restarts it, so a seek to 60000 is expected to
        // end up at position 0.
        PreferenceStore.putInt(app, "shared.key.audio.repeat.mode", 1);
        manager.mediaPlayer.seekTo(60_000);
        manager.next();
        assertEquals("Three", playing());
        assertEquals(0, manager.mediaPlayer.getCurrentPosition());
    }

    @Test
    public void shuffleNeverRepeatsTheCurrentSong() {
        library();
        // With three songs, wrapping repeat and shuffle on, each of five next calls must land on a
        // song other than the one just playing.
        PlaybackManager.enableShuffle();
        PreferenceStore.putInt(app, "shared.key.audio.repeat.mode", 2);
        PlaybackManager manager = PlaybackManager.getInstance();
        manager.play(song(0));
        for (int i = 0; i < 5; i++) {
            String before = playing();
            manager.next();
            assertNotEquals(before, playing());
        }
    }

    @Test
    public void aSongThatCannotBeOpenedIsReportedAsNotPlaying() {
        library();
        // An IOException registered for Two's path makes opening it fail. The play is then
        // expected to return null, stop playback, and send null as the last song change to the
        // listener.
        ShadowMediaPlayer.addException(DataSource.toDataSource(song(1).path), new IOException("unreadable"));
        List<Song> told = new ArrayList<>();
        PlaybackManager manager = PlaybackManager.getInstance();
        manager.addListener(-1, new PlaybackManager.PlaybackListener() {
            @Override
            public void onProgress(float progress, int position, int total) {
            }

            @Override
            public void onSongChanged(Song song) {
                told.add(song);
            }
        });
        assertNull(manager.play(song(1)));
        assertFalse(manager.isPlaying());
        assertNull(told.get(told.size() - 1));
    }

    @Test
    public void previousFromASongOffTheQueueGoesToTheLastSong() {
        library();
        // Three is left out of the queue, so previous from it is expected to go to the queue's
        // last entry, Two.
        PlaybackManager.saveQueue(ids[0] + "," + ids[1]);
        PlaybackManager manager = PlaybackManager.getInstance();
        manager.play(song(2));
        manager.previous();
        assertEquals("Two", playing());
    }

    @Test
    public void playNextAndAddToQueueChangeTheQueue() {
        library();
        // The queue goes from [0] to [0,1] to [2,0,1]; appending 1 again is expected to leave it
        // unchanged, with no duplicate.
        PlaybackManager.saveQueue(String.valueOf(ids[0]));
        PlaybackManager.appendToQueue((int) ids[1]);
        PlaybackManager.prependToQueue((int) ids[2]);
        PlaybackManager.appendToQueue((int) ids[1]);
        List<String> expected = new ArrayList<>();
        expected.add(String.valueOf(ids[2]));
        expected.add(String.valueOf(ids[0]));
        expected.add(String.valueOf(ids[1]));
        assertEquals(expected, PlaybackManager.getSongQueue());
    }

    @Test
    public void theSongIsRestoredAfterARestart() {
        library();
        PlaybackManager.getInstance().play(song(1));
        // Clearing both static fields makes getInstance build a new manager, which is expected to
        // restore Two from the saved state.
        PlaybackManager.instance = null;
        PlaybackManager.currentSong = null;
        PlaybackManager.getInstance();
        assertEquals("Two", playing());
    }

    @Test
    public void progressReachesListenersAsAFractionInMilliseconds() throws Exception {
        library();
        List<float[]> reports = new ArrayList<>();
        PlaybackManager manager = PlaybackManager.getInstance();
        manager.addListener(-1, new PlaybackManager.PlaybackListener() {
            @Override
            public void onProgress(float progress, int position, int total) {
                reports.add(new float[]{progress, position, total});
            }

            @Override
            public void onSongChanged(Song song) {
            }
        });
        manager.play(song(0));
        // Polls up to 50 times at 20 ms each, about one second, until a first progress report
        // arrives; the timer is cancelled before the last report is read.
        for (int i = 0; i < 50 && reports.isEmpty(); i++) {
            Thread.sleep(20);
            idle();
        }
        manager.cancelProgressTimer();
        float[] report = reports.get(reports.size() - 1);
        // The total is One's 120000 ms, and the fraction is expected to equal position divided by
        // total.
        assertEquals(120_000f, report[2], 0f);
        assertEquals(report[1] / 120_000f, report[0], 0.001f);
    }

    @Test
    public void notificationButtonsDriveThePlayerAndTellTheScreens() {
        library();
        PlaybackManager manager = PlaybackManager.getInstance();
        manager.play(song(0));
        MusicReceiver receiver = new MusicReceiver();
        receiver.onReceive(app, new Intent("music.player.button.next"));
        assertEquals("Two", playing());
        receiver.onReceive(app, new Intent("music.player.button.pause"));
        assertFalse(manager.isPlaying());
        receiver.onReceive(app, new Intent("music.player.button.play"));
        assertTrue(manager.isPlaying());
        receiver.onReceive(app, new Intent("music.player.button.prev"));
        assertEquals("One", playing());
        List<Intent> told = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // After prev, the latest broadcast is expected to carry the prev action, which is how the
        // screens are told.
        assertEquals("music.player.button.prev", told.get(told.size() - 1).getAction());

        // Close is expected to stop and release the player, unbind the controller and remove the
        // notification.
        receiver.onReceive(app, new Intent("music.player.button.close"));
        assertFalse(manager.isPlaying());
        assertNull(manager.mediaPlayer);
        assertFalse(MusicController.isBound);
        assertNull(notification());
    }

    @Test
    public void theSleepTimerStopsPlaybackAndZeroTurnsItOff() throws Exception {
        library();
        PlaybackManager manager = PlaybackManager.getInstance();
        manager.play(song(0));
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // A value of 15 schedules an alarm; sending its PendingIntent is expected to stop playback
        // and release the player.
        PreferenceStore.putInt(app, "shared.key.sleep.timer", 15);
        manager.startSleepTimer();
        shadowOf(alarms).peekNextScheduledAlarm().operation.send();
        idle();
        assertFalse(manager.isPlaying());
        assertNull(manager.mediaPlayer);

        // Arming again and then setting the value to 0 is expected to leave no alarm scheduled.
        manager.startSleepTimer();
        PreferenceStore.putInt(app, "shared.key.sleep.timer", 0);
        manager.startSleepTimer();
        assertNull(shadowOf(alarms).peekNextScheduledAlarm());
    }

    @Test
    public void effectsFollowThePreferencesAndAreReleased() {
        library();
        // The bass-boost value 700 and the visualizer value 300 are expected as the bass-boost and
        // virtualizer strengths.
        PreferenceStore.putBoolean(app, "shared.key.equalizer.state", true);
        PreferenceStore.putInt(app, "shared.key.equalizer.bass_boost", 700);
        PreferenceStore.putInt(app, "shared.key.equalizer.visualizer", 300);
        PlaybackManager manager = PlaybackManager.getInstance();
        manager.play(song(0));
        assertTrue(manager.equalizer.getEnabled());
        assertEquals(700, manager.bassBoost.getRoundedStrength());
        assertEquals(300, manager.virtualizer.getRoundedStrength());
        // Turning the equalizer off is expected to disable bass boost as well.
        manager.setEqualizerEnabled(false);
        assertFalse(manager.bassBoost.getEnabled());
        manager.releaseEffects();
        try {
            manager.equalizer.getEnabled();
            // This AssertionError is not an IllegalStateException, so it escapes the catch and
            // fails the test if the released equalizer still answers.
            throw new AssertionError("released effects refuse calls");
        } catch (IllegalStateException expected) {
        }
    }
}
