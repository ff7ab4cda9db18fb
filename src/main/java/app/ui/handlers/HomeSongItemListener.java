/*
 * Handles taps in the home song list. A row tap puts the song at the front of the playback queue
 * and opens the player for it. The more-options tap builds the song's popup menu and wires its
 * actions to an ActionCallback holding the song and its stored metadata. It also styles the
 * favourite entry by whether the song is already a favourite.
 */
package app.ui.handlers;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import app.callback.ActionCallback;
import app.media.MediaStoreHelper;
import app.media.Song;
import app.player.PlaybackManager;
import com.valbelor.mp3player.mp4video.R;
import com.valbelor.mp3player.mp4video.adapter.HomeSongListAdapter;
import com.valbelor.mp3player.mp4video.fragment.HomeSongFragment;
import com.valbelor.mp3player.mp4video.model.MediaMeta;
import app.util.MenuTintUtils;
import utils.ToastUtils;

/**
 * Song list item click handler.
 */
public class HomeSongItemListener implements HomeSongListAdapter.OnSongClickListener {
    public final HomeSongFragment fragment;

    public HomeSongItemListener(HomeSongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View v, Song song, int position) {
        // The song is prepended before openPlayer runs, so the queue already holds it when the
        // player opens.
        PlaybackManager.prependToQueue(song.id);
        // The current id is stored on the fragment before openPlayer runs, so the fragment already
        // sees the new id.
        fragment.openPlayer(fragment.selectedSongId = song.id);
    }

    @Override
    public void onMoreOptionClick(View itemView, Song song, int position) {
        PopupMenu popupMenu = ToastUtils.createPopupMenu(fragment.activity, R.menu.menu_song_option, itemView, R.style.Custom_PopupMenu);
        popupMenu.show();

        // getMediaMeta can return null, and the check below treats that case as not a favourite.
        MediaMeta mediaMeta = MediaStoreHelper.getMediaMeta(song.id);
        popupMenu.setOnMenuItemClickListener(new ActionCallback(fragment, song, mediaMeta));

        // Index 3 is taken to be the favourite entry of the menu resource, so reordering that menu
        // changes which item gets this styling.
        MenuItem favoriteItem = popupMenu.getMenu().getItem(3);
        if (mediaMeta != null && mediaMeta.isFavourite == 1) {
            MenuTintUtils.tintMenuIcon(favoriteItem, R.color.gmc_color_red_500);
            // Only favourites get a new title; for other songs the title from the menu resource
            // stays.
            favoriteItem.setTitle(R.string.dislike_this_song);
        } else {
            MenuTintUtils.tintMenuIcon(favoriteItem, R.color.gmc_color_blue_grey_700);
        }

        // Whatever the last menu item is, its title is tinted red.
        MenuTintUtils.tintMenuTitle(popupMenu.getMenu().getItem(popupMenu.getMenu().size() - 1), R.color.gmc_color_red_500);
    }
}
