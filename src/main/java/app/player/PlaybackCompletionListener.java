package app.player;

import android.media.MediaPlayer;

import java.util.List;

/**
 * Completion listener that resets position and decides whether to stop or advance.
 */
public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final PlaybackManager player;

    public PlaybackCompletionListener(PlaybackManager player) {
        this.player = player;
    }

    /**
     * Resets the playback position, then stops if the queue is empty or moves on to the next song.
     */
    @Override
    public final void onCompletion(MediaPlayer mp) {
        // Resets position state before stopping or moving on so the next song starts from zero.
        player.seekPosition = 0;
        player.progress = 0;
        player.position = 0;
        List<String> songs = PlaybackManager.getSongQueue();
        // Only a non-null empty queue stops playback; a null queue still calls next().
        if (songs != null && songs.isEmpty()) {
            player.stopPlayback(true);
        } else {
            player.next();
        }
    }
}
