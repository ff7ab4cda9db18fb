/*
 * Mirrors player events into MainActivity's seek bar and playing bar. onSongChanged resets the bar
 * to zero against the stored current song's duration and refreshes the activity. onProgress turns
 * a fraction into a position and shows it over the duration.
 */
package ui;

import app.media.Song;
import app.player.PlaybackManager;
import com.valbelor.mp3player.mp4video.MainActivity;
import utils.StringUtils;

public class PlayerSeekListener implements PlaybackManager.PlaybackListener {
    public final MainActivity activity;

    public PlayerSeekListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSongChanged(Song song) {
        String durationText;
        if (this.activity.mainSeekBarPlaying != null) {
            // Reads the stored current song rather than the argument. When none is stored, the
            // duration shows as zero.
            Song currentSong = PlaybackManager.loadCurrentSong();
            if (currentSong != null) {
                durationText = currentSong.durationText;
            } else {
                durationText = StringUtils.formatDuration(0L);
            }
            this.activity.mainSeekBarPlaying.setProgress(0);
            this.activity.mainSeekBarPlaying.setProgressText(StringUtils.format("%s / %s", StringUtils.formatDuration(0L), durationText));
        }
        // A null song marks the playing bar as not playing.
        this.activity.updatePlayingBar(song != null);
        this.activity.updateFragmentSong();
        this.activity.currentSong = song;
    }

    @Override
    public void onProgress(float progress, int position, int duration) {
        if (this.activity.mainSeekBarPlaying != null) {
            // Example: progress 0.25 with a duration of 200000 gives 50000, truncated toward zero;
            // the position argument is not used.
            int currentPosition = (int) (progress * duration);
            this.activity.mainSeekBarPlaying.setProgress(currentPosition);
            this.activity.mainSeekBarPlaying.setProgressText(StringUtils.format("%s / %s", StringUtils.formatDuration(currentPosition), StringUtils.formatDuration(duration)));
        }
    }
}
