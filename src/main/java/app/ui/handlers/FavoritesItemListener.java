/*
 * Handles taps in the favourites song list. A row tap queues the song and opens the player. The
 * more button opens the song options popup and sets the popup's listener and item tints from the
 * song's stored metadata.
 */
package app.ui.handlers;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import app.media.MediaStoreHelper;
import app.media.Song;
import app.player.PlaybackManager;

import com.valbelor.mp3player.mp4video.R;
import com.valbelor.mp3player.mp4video.adapter.HomeSongListAdapter;
import com.valbelor.mp3player.mp4video.fragment.FavoritesFragment;
import com.valbelor.mp3player.mp4video.model.MediaMeta;

import app.util.MenuTintUtils;
import utils.ToastUtils;

public class FavoritesItemListener implements HomeSongListAdapter.OnSongClickListener
{
    public final FavoritesFragment fragment;

    public FavoritesItemListener(final FavoritesFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onMoreOptionClick(final View v, final Song song, final int position)
    {
        final PopupMenu menu = ToastUtils.createPopupMenu(fragment.activity, R.menu.menu_song_option, v, R.style.Custom_PopupMenu);
        menu.show();

        // The metadata is looked up by song id; a null result is treated the same as a song that
        // is not a favourite.
        final MediaMeta mediaMeta = MediaStoreHelper.getMediaMeta(song.id);

        // Unlike the other song lists, this menu uses the FavoritesMenuListener callback, which takes no MediaMeta.
        menu.setOnMenuItemClickListener(new FavoritesMenuListener(fragment, song));

        // Index 3 of menu_song_option is taken as the favourite item, so reordering that menu
        // changes which item gets this tint and title.
        final MenuItem favorite = menu.getMenu().getItem(3);

        if (mediaMeta != null && mediaMeta.isFavourite == 1)
        {
            MenuTintUtils.tintMenuIcon(favorite, R.color.gmc_color_red_500);
            favorite.setTitle(R.string.dislike_this_song);
        }
        else
        {
            MenuTintUtils.tintMenuIcon(favorite, R.color.gmc_color_blue_grey_700);
        }

        final int size = menu.getMenu().size();
        // The last item is tinted red as the delete entry, whatever the menu's length.
        final MenuItem delete = menu.getMenu().getItem(size - 1);
        MenuTintUtils.tintMenuTitle(delete, R.color.gmc_color_red_500);
    }

    @Override
    public void onItemClick(View v, final Song song, int position)
    {
        // The song id goes into the playback queue before the player opens for it.
        PlaybackManager.prependToQueue(song.id);
        fragment.openPlayer(song.id);
    }
}
