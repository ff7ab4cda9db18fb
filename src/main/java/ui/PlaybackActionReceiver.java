/*
 * Keeps MainActivity's playing bar and seek bar in step with player broadcasts. Intents with no
 * action, or arriving when no current song is loaded, are ignored. Next and prev refresh the
 * fragment's song and store it as the current song; those two and play then set the bar from the
 * player's real playing state. Stop, close, pause and audio-becoming-noisy mark the bar as not
 * playing, and stop and close also reset the seek bar.
 */
package ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.widget.SeekBar;

import app.media.Song;
import app.player.PlaybackManager;
import com.valbelor.mp3player.mp4video.MainActivity;
import db.Logger;
import utils.StringUtils;

public class PlaybackActionReceiver extends BroadcastReceiver {
    public final MainActivity activity;

    public PlaybackActionReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger.log("Main action: %s", action);
        // The current song is read before the switch. A null song ends handling even for pause and
        // stop.
        Song song = PlaybackManager.loadCurrentSong();
        if (action != null && song != null) {
            switch (action) {
                case "music.player.button.next":
                case "music.player.button.prev":
                    this.activity.updateFragmentSong();
                    this.activity.currentSong = song;
                    break;
                case "music.player.button.play":
                    // Play changes nothing here and only reaches the state refresh after the
                    // switch.
                    break;
                case "music.player.button.stop":
                case "music.player.button.close":
                    this.activity.updatePlayingBar(false);
                    SeekBar seekBar = this.activity.mainSeekBarPlaying;
                    if (seekBar != null) {
                        seekBar.setProgress(0);
                        // Shows the zero time over the song's full duration text, for example 0
                        // elapsed against a 3:45 song.
                        this.activity.mainSeekBarPlaying.setProgressText(StringUtils.format("%s / %s", StringUtils.formatDuration(0L), song.durationText));
                    }
                    return;
                // The platform sends this when audio output is about to become noisy, for example
                // when headphones are unplugged.
                case AudioManager.ACTION_AUDIO_BECOMING_NOISY:
                case "music.player.button.pause":
                    this.activity.updatePlayingBar(false);
                    return;
                default:
                    return;
            }
            // Reached only by next, prev and play. It asks the player whether it is actually
            // playing instead of assuming so.
            this.activity.updatePlayingBar(PlaybackManager.getInstance().isPlaying());
        }
    }
}
