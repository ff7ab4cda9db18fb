/*
 * Launches MainActivity, taps a song on the home songs tab to open PlayerFragment, then presses
 * its controls and checks both the views and PlaybackManager state. player() is the shared setup:
 * it inserts A, B and C, saves a queue of only A and C, and taps the row that the tests expect to
 * open B. The queue test shows the result is the queue B, A, C with B playing. MediaLibrary.settle
 * or idle runs before asserts that depend on loaders or posted work.
 */
package com.valbelor.mp3player.mp4video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valbelor.mp3player.mp4video.fragment.EqualizerFragment;
import com.valbelor.mp3player.mp4video.fragment.HomeFragment;
import com.valbelor.mp3player.mp4video.fragment.HomeSongFragment;
import com.valbelor.mp3player.mp4video.fragment.PlayerFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.media.MediaStoreHelper;
import app.player.PlaybackManager;
import utils.PreferenceStore;

/** The player screen opened from a song tapped on the home screen, its queue and the equalizer. */
public class PlayerScreenTest extends AppTestCase {

    /**
     * Set by player() and used to reach the activity's playing bar, menu and sleep-timer picker.
     */
    private MainActivity activity;
    private final long[] ids = new long[3];

    /** Plays the second song from the songs tab; the queue holds all three. */
    private PlayerFragment player() {
        ids[0] = MediaLibrary.addSong("A", "Ann", "First", "Pop", 60_000);
        ids[1] = MediaLibrary.addSong("B", "Bob", "First", "Pop", 90_000);
        ids[2] = MediaLibrary.addSong("C", "Cid", "Second", "Jazz", 120_000);
        // B is left out of the saved queue; the tests expect tapping it to put it first, giving B,
        // A, C.
        PlaybackManager.saveQueue(ids[0] + "," + ids[2]);
        activity = startMain();
        HomeFragment home = current(activity);
        // "f0" is the tag used to find the songs tab's fragment.
        HomeSongFragment songs = (HomeSongFragment) home.getChildFragmentManager().findFragmentByTag("f0");
        click(row(songs.recyclerViewSongList, 2));
        return current(activity);
    }

    @Test
    public void thePlayerShowsTheSongAndItsButtonsDriveIt() {
        PlayerFragment player = player();
        assertEquals("B", player.textViewSongTitle.getText().toString());
        assertEquals("Bob", player.textViewSongArtist.getText().toString());
        // The seek bar's maximum is B's 90000 ms, shown as "1:30".
        assertEquals(90_000, player.seekBarPlaying.getMax());
        assertTrue(player.seekBarPlaying.progressText.endsWith(" / 1:30"));
        assertNotNull(player.circleImageViewSongArt.getDrawable());
        assertTrue(player.circleImageViewSongArt.isShown());

        // btnPlay toggles between pause and resume.
        click(player.btnPlay);
        assertFalse(PlaybackManager.getInstance().isPlaying());
        click(player.btnPlay);
        assertTrue(PlaybackManager.getInstance().isPlaying());
        // In the queue B, A, C, next goes to A, and the playing bar in the activity is expected to
        // follow.
        click(player.getView().findViewById(R.id.btnPlayNext));
        assertEquals("A", player.textViewSongTitle.getText().toString());
        assertEquals("A", activity.textViewSongName.getText().toString());
        click(player.getView().findViewById(R.id.btnPlayPrev));
        assertEquals("B", player.textViewSongTitle.getText().toString());
    }

    @Test
    public void nextOnTheLastSongStopsTheMusicAndTheScreenShowsItStopped() {
        PlayerFragment player = player();
        // Three nexts from B go to A, then C, then past the end, where the default repeat mode
        // stops the music.
        for (int i = 0; i < 3; i++) {
            click(player.getView().findViewById(R.id.btnPlayNext));
        }
        assertFalse(PlaybackManager.getInstance().isPlaying());
        assertEquals(R.drawable.ic_play_solid, shadowOf(player.btnPlay.getIconImageObject().getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_play_solid, shadowOf(activity.btnPlayingBarPlay.getIconImageObject().getDrawable()).getCreatedFromResId());
        // The heart is pressed once more with the music stopped.
        click(player.btnFavorite);
    }

    @Test
    public void theSeekBarSeeksAndItsTextFollowsTheProgress() {
        PlayerFragment player = player();
        click(player.btnPlay); // paused, so the position stays where the seek puts it
        player.seekBarPlaying.setProgress(45_000);
        // The listener is called with fromUser true so that the change is handled as a user seek;
        // the timer is then restarted and polled for up to about one second until the text starts
        // with "0:45".
        shadowOf(player.seekBarPlaying).getOnSeekBarChangeListener().onProgressChanged(player.seekBarPlaying, 45_000, true);
        PlaybackManager.getInstance().startProgressTimer();
        for (int i = 0; i < 50 && !player.seekBarPlaying.progressText.startsWith("0:45"); i++) {
            SystemClock.sleep(20);
            idle();
        }
        assertEquals("0:45 / 1:30", player.seekBarPlaying.progressText);
        assertEquals(45_000, player.seekBarPlaying.getProgress());
    }

    @Test
    public void repeatCyclesShuffleTogglesAndBothAreKept() {
        PlayerFragment player = player();
        // Starting from mode 0, repeat cycles 0 to 2 to 1 to 0, while shuffle toggles between the
        // strings "ON" and "OFF".
        click(player.btnPlayRepeat);
        assertEquals(2, PlaybackManager.getRepeatMode());
        click(player.btnPlayRepeat);
        assertEquals(1, PlaybackManager.getRepeatMode());
        click(player.btnPlayRepeat);
        assertEquals(0, PlaybackManager.getRepeatMode());
        click(player.btnShuffle);
        assertEquals("ON", PlaybackManager.getShuffleMode());
        click(player.btnShuffle);
        assertEquals("OFF", PlaybackManager.getShuffleMode());
    }

    @Test
    public void theHeartLikesAndUnlikes() {
        PlayerFragment player = player();
        click(player.btnFavorite);
        // Favourites are checked on B, the playing song, whose id is ids[1].
        assertEquals(1, MediaStoreHelper.getMediaMeta(ids[1]).isFavourite);
        click(player.btnFavorite);
        assertEquals(0, MediaStoreHelper.getMediaMeta(ids[1]).isFavourite);
    }

    @Test
    public void theQueueListsTheSongsHighlightsThePlayingOneAndRemovesSelected() {
        PlayerFragment player = player();
        // settle lets the queue loader deliver its rows before they are counted.
        MediaLibrary.settle();
        assertEquals(3, player.queueAdapter.getItemCount());
        assertEquals(Arrays.asList("B", "A", "C"), Arrays.asList(player.queueAdapter.songs.get(0).title,
                player.queueAdapter.songs.get(1).title, player.queueAdapter.songs.get(2).title));
        assertEquals("Playing queue (3)", player.textViewPlayingQueueHeader.getText().toString());
        // Row 0 is B, the playing song, and is expected to be drawn in white.
        assertTrue(drawnPlaying(player, 0));
        assertFalse(drawnPlaying(player, 1));

        // Tapping row 2 plays C and is expected to move the highlight from row 0 to row 2.
        click(row(player.recyclerViewPlaylist, 2));
        MediaLibrary.settle();
        assertEquals("C", PlaybackManager.loadCurrentSong().title);
        assertEquals("C", player.textViewSongTitle.getText().toString());
        assertTrue(drawnPlaying(player, 2));
        assertFalse(drawnPlaying(player, 0));

        click(player.imageViewOptionPlaylist);
        player.checkBoxAll.setChecked(true);
        // After selecting all rows and deleting, the test expects only C, the playing song, to
        // remain in the queue and the list.
        click(player.fancyButtonDeleteFromQueue);
        assertEquals(Arrays.asList(String.valueOf(ids[2])), PlaybackManager.getSongQueue());
        assertEquals(1, player.queueAdapter.getItemCount());
    }

    @Test
    public void rowsBoundWhileSelectingShowTheirOwnUntickedCheckbox() {
        PlayerFragment player = player();
        MediaLibrary.settle();
        click(player.imageViewOptionPlaylist);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = player.queueAdapter;
        // A holder bound to row 1 in selection mode shows its checkbox. Ticking it and rebinding
        // to row 2 is expected to clear the tick, so the state comes from the row and not from the
        // reused holder.
        RecyclerView.ViewHolder fresh = adapter.createViewHolder(player.recyclerViewPlaylist, 0);
        adapter.bindViewHolder(fresh, 1);
        CheckBox box = fresh.itemView.findViewById(R.id.checkBoxSelected);
        assertEquals(View.VISIBLE, box.getVisibility());
        box.setChecked(true);
        adapter.bindViewHolder(fresh, 2);
        assertFalse(box.isChecked());
        // Row 0 is B, the playing song, and is expected to bind with its checkbox invisible.
        adapter.bindViewHolder(fresh, 0);
        assertEquals(View.INVISIBLE, box.getVisibility());
    }

    /** A queue row drawn as playing has its title in white. */
    private static boolean drawnPlaying(PlayerFragment player, int position) {
        TextView name = row(player.recyclerViewPlaylist, position).findViewById(R.id.textViewSongName);
        return name.getCurrentTextColor() == Color.WHITE;
    }

    @Test
    public void theOptionsShowInfoShareSetTheRingtoneAndArmTheTimer() {
        PlayerFragment player = player();
        // Each option is checked through its result: a dialog containing "Title: B", a chooser
        // intent, a ringtone toast, a new-playlist field and the timer picker.
        click(player.getView().findViewById(R.id.textViewInfo));
        idle();
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains("Title: B"));
        latestDialog().dismiss();

        click(player.getView().findViewById(R.id.imageViewShare));
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());

        click(player.getView().findViewById(R.id.textViewSetAsRingtone));
        assertEquals("B is now your ringtone", ShadowToast.getTextOfLatestToast());

        click(player.getView().findViewById(R.id.textViewAddToPlaylist));
        // settle is needed before the add-to-playlist dialog's field is looked up.
        MediaLibrary.settle();
        assertNotNull(latestDialog().findViewById(R.id.editTextNewPlaylist));
        latestDialog().dismiss();

        shadowOf(activity).clickMenuItem(R.id.mnu_timer);
        idle();
        assertNotNull(activity.sleepTimerPicker);
    }

    @Test
    public void theEqualizerSwitchesPresetsAndKnobsAreAppliedAndKept() {
        PlayerFragment player = player();
        click(player.getView().findViewById(R.id.textViewEqualizer));
        EqualizerFragment equalizer = current(activity);
        // The equalizer starts disabled, and touching the bass bar then is expected to show a
        // toast rather than change anything.
        assertFalse(equalizer.switchEnable.isChecked());
        long now = SystemClock.uptimeMillis();
        equalizer.seekBarBass.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals("Equalizer is disabled!", ShadowToast.getTextOfLatestToast());

        equalizer.switchEnable.setChecked(true);
        assertTrue(PlaybackManager.isEqualizerEnabled());
        assertTrue(PlaybackManager.getInstance().equalizer.getEnabled());
        assertTrue(equalizer.mTabLayout.getTabCount() > 1);
        // Selecting tab 1 is expected to store preset 1 in preferences and apply it to the live
        // equalizer.
        equalizer.mTabLayout.getTabAt(1).select();
        idle();
        assertEquals(1, PreferenceStore.readInt(activity, "shared.key.equalizer.current.preset", 0));
        assertEquals(1, PlaybackManager.getInstance().equalizer.getCurrentPreset());

        shadowOf(equalizer.seekBarBass).getOnSeekBarChangeListener().onProgressChanged(equalizer.seekBarBass, 800, true);
        shadowOf(equalizer.seekBarVisualizer).getOnSeekBarChangeListener().onProgressChanged(equalizer.seekBarVisualizer, 200, true);
        // A volume change is expected to set STREAM_MUSIC to 3 at once.
        shadowOf(equalizer.seekBarVolume).getOnSeekBarChangeListener().onProgressChanged(equalizer.seekBarVolume, 3, true);
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // The bass and virtualizer strengths are only checked after leaving the screen and
        // settling.
        activity.onBackPressed();
        MediaLibrary.settle();
        assertEquals(800, PlaybackManager.getInstance().bassBoost.getRoundedStrength());
        assertEquals(200, PlaybackManager.getInstance().virtualizer.getRoundedStrength());

        // Switching off is expected to disable bass boost too.
        equalizer.switchEnable.setChecked(false);
        assertFalse(PlaybackManager.getInstance().bassBoost.getEnabled());
    }
}
