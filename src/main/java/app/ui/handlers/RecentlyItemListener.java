/*
 * Handles taps in the recently played list. A row tap opens the player for the song. The more
 * button shows the song options popup, hands its clicks to an ActionCallback and tints the
 * favourite and delete items from the stored metadata.
 */
package app.ui.handlers;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import app.callback.ActionCallback;
import app.media.MediaStoreHelper;
import app.media.Song;

import com.valbelor.mp3player.mp4video.R;
import com.valbelor.mp3player.mp4video.adapter.HomeSongListAdapter;
import com.valbelor.mp3player.mp4video.fragment.RecentlyFragment;
import com.valbelor.mp3player.mp4video.model.MediaMeta;

import app.util.MenuTintUtils;
import utils.ToastUtils;

public class RecentlyItemListener implements HomeSongListAdapter.OnSongClickListener
{
    public final RecentlyFragment fragment;

    public RecentlyItemListener(final RecentlyFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onMoreOptionClick(final View v, final Song song, final int position)
    {
        final PopupMenu menu = ToastUtils.createPopupMenu(fragment.activity, R.menu.menu_song_option, v, R.style.Custom_PopupMenu);
        menu.show();

        final MediaMeta mediaMeta = MediaStoreHelper.getMediaMeta(song.id);

        // The metadata passed here can be null, because the lookup result is only null-checked
        // below.
        menu.setOnMenuItemClickListener(new ActionCallback(fragment, song, mediaMeta));

        // Item 3 of menu_song_option is taken as the favourite toggle. It turns red with the
        // dislike title when isFavourite is 1, and grey otherwise.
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
        final MenuItem delete = menu.getMenu().getItem(size - 1);
        MenuTintUtils.tintMenuTitle(delete, R.color.gmc_color_red_500);
    }

    @Override
    public void onItemClick(View v, Song song, int position)
    {
        // Unlike the favourites list, nothing is added to the queue before the player opens.
        fragment.openPlayer(song.id);
    }
}
