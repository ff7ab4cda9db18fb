/*
 * A Runnable that finds a song in the player fragment's queue adapter by id and scrolls the
 * playlist view to that position.
 */
package app.task;

import com.valbelor.mp3player.mp4video.fragment.PlayerFragment;

import java.util.List;

import app.media.Song;

/**
 * Scrolls the player's queue list to a song, when the song is listed.
 */
public final class ScrollToSongRunnable implements Runnable {

    public final PlayerFragment fragment;
    public final Song song;

    public ScrollToSongRunnable(PlayerFragment fragment, Song song) {
        this.fragment = fragment;
        this.song = song;
    }

    @Override
    public void run() {
        // A null song or a missing adapter makes the run do nothing.
        if (song == null || fragment.queueAdapter == null) {
            return;
        }
        List<Song> songs = fragment.queueAdapter.songs;
        for (int i = 0; i < songs.size(); i++) {
            // Songs are matched by id, not by object. The first match wins, and with no match
            // nothing scrolls.
            if (songs.get(i).id == song.id) {
                fragment.recyclerViewPlaylist.scrollToPosition(i);
                return;
            }
        }
    }
}
