/*
 * Seeks the player when the user drags the seek bar. Only changes made by the user with a current
 * song loaded are applied: the position is stored on PlaybackManager, and the MediaPlayer seeks if
 * one exists. Progress set by code, as PlayerSeekListener does, arrives with fromUser false and is
 * ignored, which avoids seeking in a loop.
 */
package ui;

import android.media.MediaPlayer;
import android.widget.SeekBar;

import app.player.PlaybackManager;
import com.valbelor.mp3player.mp4video.MainActivity;

public class SeekBarChangeHandler implements SeekBar.OnSeekBarChangeListener {
    public SeekBarChangeHandler(MainActivity activity) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            PlaybackManager manager = PlaybackManager.getInstance();
            if (PlaybackManager.loadCurrentSong() != null) {
                // The position is recorded even when there is no MediaPlayer yet.
                manager.seekPosition = progress;
                MediaPlayer mediaPlayer = manager.mediaPlayer;
                if (mediaPlayer != null) {
                    // seekTo takes milliseconds, so the bar's progress has to be measured in
                    // milliseconds.
                    mediaPlayer.seekTo(progress);
                }
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
