/*
 * Turns user drags on the player seek bar into seeks: the chosen position is stored on the
 * playback manager and, when a MediaPlayer exists, applied to it at once.
 */
package app.ui.handlers;

import android.media.MediaPlayer;
import android.widget.SeekBar;

import app.player.PlaybackManager;
import com.valbelor.mp3player.mp4video.fragment.PlayerFragment;

public class PlayerSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public PlayerSeekBarListener(PlayerFragment fragment) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set by code, such as the playback listener's updates, arrives with fromUser
        // false, so it never feeds back into a seek.
        if (fromUser) {
            PlaybackManager playbackManager = PlaybackManager.getInstance();
            // Without a current song, nothing happens.
            if (PlaybackManager.loadCurrentSong() != null) {
                playbackManager.seekPosition = progress;
                MediaPlayer mediaPlayer = playbackManager.mediaPlayer;
                if (mediaPlayer != null) {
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
