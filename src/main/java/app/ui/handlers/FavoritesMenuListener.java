/*
 * Each menu item id maps to one fragment or utility call for the song the listener was built with,
 * in an if chain tried from top to bottom.
 */
package app.ui.handlers;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.valbelor.mp3player.mp4video.R;
import com.valbelor.mp3player.mp4video.fragment.FavoritesFragment;

import app.media.Song;
import app.util.MediaUtils;
import keyboard.KeyboardUtils;

/**
 * The song menu of the favourites list. Every song there is liked, so its like item unlikes the
 * song and takes it off the list.
 */
public final class FavoritesMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final FavoritesFragment fragment;
    public final Song song;

    public FavoritesMenuListener(FavoritesFragment fragment, Song song) {
        this.fragment = fragment;
        this.song = song;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.mnu_set_ringtone) {
            MediaUtils.setAsRingtone(fragment.activity, song);
        } else if (id == R.id.mnu_add_to_playlist) {
            fragment.showAddToPlaylistDialog(song);
        } else if (id == R.id.mnu_add_to_queue) {
            // The queue calls take only the song's id, not the Song object.
            fragment.addToQueue(song.id);
        } else if (id == R.id.mnu_play_next) {
            fragment.addToPlayNext(song.id);
        } else if (id == R.id.mnu_like_this) {
            // The song is unliked first, then removed from the adapter, and only then is the count
            // refreshed, so the count reflects the shorter list.
            fragment.setMediaFlag(song, false);
            fragment.songListAdapter.removeSong(song);
            fragment.updateSongCount();
        } else if (id == R.id.mnu_share) {
            KeyboardUtils.share(fragment.activity, song.uri);
        } else if (id == R.id.mnu_delete_permanently) {
            // The fragment is passed twice: once as the receiver and once as the second argument.
            fragment.showDeleteConfirmDialog(song, fragment);
        }
        // Returns false for every item, handled or not. Ids that match no branch do nothing.
        return false;
    }
}
