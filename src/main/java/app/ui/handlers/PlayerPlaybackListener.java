/*
 * Mirrors playback manager events on the player screen. A song change either resets the screen to
 * a stopped state or shows the new song and scrolls the list to it. Progress events move the seek
 * bar and its elapsed-time text.
 */
package app.ui.handlers;

import android.widget.SeekBar;

import app.media.Song;
import app.player.PlaybackManager;
import com.valbelor.mp3player.mp4video.fragment.PlayerFragment;
import db.Logger;
import utils.StringUtils;

public class PlayerPlaybackListener implements PlaybackManager.PlaybackListener {
    public final PlayerFragment fragment;

    public PlayerPlaybackListener(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSongChanged(Song song) {
        Logger.log("onAudioChange: %s", song);

        // A null song means nothing is playing. The reset text still uses the previous
        // currentSong's duration, so currentSong must already be set.
        if (song == null) {
            fragment.updatePlayState(false);
            SeekBar seekBarPlaying = fragment.seekBarPlaying;
            if (seekBarPlaying != null) {
                seekBarPlaying.setProgress(0);
                fragment.seekBarPlaying.setProgressText(StringUtils.format("%s / %s", StringUtils.formatDuration(0L), fragment.currentSong.durationText));
            }
        } else {
            // currentSong is updated first; the calls below and the duration text in onProgress
            // all read it.
            fragment.currentSong = song;
            fragment.refreshPlayerUi();
            fragment.updatePlayState(true);
            fragment.scrollToPlayingSong(PlaybackManager.getSongQueue());
        }
    }

    @Override
    public void onProgress(float percent, int currentPositionInt, int durationInt) {
        SeekBar seekBarPlaying = fragment.seekBarPlaying;
        if (seekBarPlaying != null) {
            // percent is a fraction of the duration, so 0.25 of 200000 gives 50000, truncated to
            // an int. PlayerSeekBarListener passes this progress straight to MediaPlayer.seekTo,
            // which takes milliseconds.
            int seekValue = (int) (percent * durationInt);
            seekBarPlaying.setProgress(seekValue);
            fragment.seekBarPlaying.setProgressText(StringUtils.format("%s / %s", StringUtils.formatDuration(seekValue), fragment.currentSong.durationText));
        }
    }
}
