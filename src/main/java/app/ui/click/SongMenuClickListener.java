/*
 * Handles the two click targets of a song row in a song list. Type 0 builds an options popup. Its
 * menu depends on where the list came from, and its favourite item is recoloured and retitled from
 * the song's stored media metadata. Any other type puts the song at the front of the play queue
 * and then opens the player on it. Both read the adapter's item listener at click time and do
 * nothing when it is null.
 */
package app.ui.click;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import app.callback.ActionCallback;
import utils.ToastUtils;
import app.media.MediaStoreHelper;
import app.media.Song;
import app.util.MenuTintUtils;
import app.player.PlaybackManager;
import app.ui.handlers.SongListAdapterListener;

import com.valbelor.mp3player.mp4video.MainActivity;
import com.valbelor.mp3player.mp4video.R;
import com.valbelor.mp3player.mp4video.adapter.SongListAdapter;
import com.valbelor.mp3player.mp4video.fragment.SongListFragment;
import com.valbelor.mp3player.mp4video.model.MediaMeta;

public final class SongMenuClickListener implements View.OnClickListener {
    /**
     * 0 selects the options popup, and any other value selects playing the song.
     */
    public final int type;
    public final SongListAdapter adapter;
    public final Song song;

    public SongMenuClickListener(SongListAdapter songListAdapter, Song song, int position, int type) {
        this.type = type;
        this.adapter = songListAdapter;
        this.song = song;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                final SongListAdapter.SongItemListener songItemListener = adapter.itemListener;
                if (songItemListener != null) {
                    final SongListFragment fragment = ((SongListAdapterListener) songItemListener).fragment;
                    final int songFrom = fragment.songFrom;
                    // A songFrom of 2 means a playlist's song list, which gets the member-playlist
                    // menu; every other source gets the general song menu.
                    final int menuRes = (songFrom == 2) ? R.menu.menu_member_playlist_option : R.menu.menu_song_option;
                    // index of the favourite item differs between the two menus
                    int favouriteIndex;
                    // The favourite entry sits at a different index in each menu: index 2 in the
                    // member-playlist menu and index 3 in the song menu. Changing either menu
                    // layout means changing this index too.
                    if (songFrom == 2) {
                        favouriteIndex = 2;
                    } else {
                        favouriteIndex = 3;
                    }
                    final MainActivity activity = fragment.activity;
                    final PopupMenu popupMenu = ToastUtils.createPopupMenu(activity, menuRes, view, R.style.Custom_PopupMenu);
                    popupMenu.show();
                    // Metadata is looked up once and shared: the menu callback gets it, and it
                    // also decides how the favourite item looks.
                    final MediaMeta mediaMeta = MediaStoreHelper.getMediaMeta(song.id);
                    popupMenu.setOnMenuItemClickListener(new ActionCallback(fragment, song, mediaMeta));
                    final MenuItem favouriteItem = popupMenu.getMenu().getItem(favouriteIndex);
                    // A null metadata record counts as not favourite. Only isFavourite equal to 1
                    // gets the red icon and the dislike title; other values keep the default title
                    // with a blue-grey icon.
                    if (mediaMeta != null && mediaMeta.isFavourite == 1) {
                        MenuTintUtils.tintMenuIcon(favouriteItem, R.color.gmc_color_red_500);
                        favouriteItem.setTitle(R.string.dislike_this_song);
                    }
                    else {
                        MenuTintUtils.tintMenuIcon(favouriteItem, R.color.gmc_color_blue_grey_700);
                    }
                    final Menu menu = popupMenu.getMenu();
                    // The last item of either menu is always tinted red, which needs a non-empty
                    // menu.
                    MenuTintUtils.tintMenuTitle(menu.getItem(menu.size() - 1), R.color.gmc_color_red_500);
                    return;
                }
                return;
            }
            default: {
                final SongListAdapter.SongItemListener songItemListener = adapter.itemListener;
                if (songItemListener != null) {
                    final SongListAdapterListener songListAdapterListener = (SongListAdapterListener) songItemListener;
                    // The song is prepended before the player opens, so the player starts with
                    // this song at the front of the queue.
                    PlaybackManager.prependToQueue(song.id);
                    songListAdapterListener.fragment.openPlayer(song.id);
                    return;
                }
            }
        }
    }
}
