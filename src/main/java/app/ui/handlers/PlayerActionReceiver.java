/*
 * Keeps the player screen in step with playback broadcasts by mapping each intent action to a
 * play-state update; stop and close also reset the seek bar to zero. An intent with no action is
 * ignored, and actions not listed fall through the switch with no effect.
 */
package app.ui.handlers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.widget.SeekBar;

import app.player.PlaybackManager;
import com.valbelor.mp3player.mp4video.fragment.PlayerFragment;
import utils.StringUtils;

public class PlayerActionReceiver extends BroadcastReceiver {
    public final PlayerFragment fragment;

    public PlayerActionReceiver(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) return;

        switch (action) {
            case "music.player.button.play":
            case "music.player.button.next":
            case "music.player.button.prev":
                // Next on the last song stops playback, so the player's own state is shown.
                fragment.updatePlayState(PlaybackManager.getInstance().isPlaying());
                break;

            // Audio becoming noisy, such as when headphones are unplugged, is shown as paused, the
            // same as an explicit pause.
            case AudioManager.ACTION_AUDIO_BECOMING_NOISY:
            case "music.player.button.pause":
                fragment.updatePlayState(false);
                break;

            case "music.player.button.stop":
            case "music.player.button.close":
                // The seek bar may be absent, so its reset is guarded. The text shows zero over
                // the current song's duration, which requires currentSong to be set.
                SeekBar seekBarPlaying = fragment.seekBarPlaying;
                if (seekBarPlaying != null) {
                    seekBarPlaying.setProgress(0);
                    fragment.seekBarPlaying.setProgressText(StringUtils.format("%s / %s", StringUtils.formatDuration(0L), fragment.currentSong.durationText));
                }
                fragment.updatePlayState(false);
                break;
        }
    }
}
