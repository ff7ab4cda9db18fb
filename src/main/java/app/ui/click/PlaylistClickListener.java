/*
 * Handles clicks on a playlist row. Type 0 opens the playlist's song list by navigating with the
 * playlist id. Any other type shows a playlist options popup whose last item is tinted red. Both
 * paths reach the home playlist fragment through the adapter's listener, read at click time, and
 * do nothing while that listener is null.
 */
package app.ui.click;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import utils.ToastUtils;
import app.media.Playlist;
import app.util.MenuTintUtils;
import app.ui.ActionHandler;
import app.ui.handlers.HomePlaylistListener;

import com.valbelor.mp3player.mp4video.MainActivity;
import com.valbelor.mp3player.mp4video.R;
import com.valbelor.mp3player.mp4video.adapter.PlaylistAdapter;
import com.valbelor.mp3player.mp4video.fragment.HomePlaylistFragment;

public final class PlaylistClickListener implements View.OnClickListener {
    /**
     * 0 means open the playlist; every other value means show its options menu.
     */
    public final int type;
    public final PlaylistAdapter adapter;
    public final Playlist playlist;

    public PlaylistClickListener(PlaylistAdapter playlistAdapter, Playlist playlist, int position, int type) {
        this.type = type;
        this.adapter = playlistAdapter;
        this.playlist = playlist;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                final PlaylistAdapter.OnPlaylistClickListener onPlaylistClickListener = adapter.listener;
                if (onPlaylistClickListener != null) {
                    // Casting to HomePlaylistListener is what gives access to the fragment and its
                    // activity's navigation.
                    final HomePlaylistFragment fragment = ((HomePlaylistListener) onPlaylistClickListener).fragment;
                    final Bundle bundle = new Bundle();
                    // song_from 2 tells the song list that the id belongs to a playlist.
                    bundle.putInt("song_from", 2);
                    bundle.putLong("id", playlist.id);
                    fragment.activity.navigateWithArgs(R.id.nav_song_list, bundle);
                    return;
                }
                return;
            }
            default: {
                final PlaylistAdapter.OnPlaylistClickListener onPlaylistClickListener = adapter.listener;
                if (onPlaylistClickListener != null) {
                    final HomePlaylistFragment fragment = ((HomePlaylistListener) onPlaylistClickListener).fragment;
                    final MainActivity activity = fragment.activity;
                    final PopupMenu popupMenu = ToastUtils.createPopupMenu(activity, R.menu.menu_playlist_option, view, R.style.Custom_PopupMenu);
                    popupMenu.show();
                    // Menu choices are handled by an ActionHandler bound to the fragment and this
                    // playlist.
                    popupMenu.setOnMenuItemClickListener(new ActionHandler(fragment, playlist));
                    final Menu menu = popupMenu.getMenu();
                    // Tints the title of the last menu item red; the menu must have at least one
                    // item, or getItem(-1) would fail.
                    MenuTintUtils.tintMenuTitle(menu.getItem(menu.size() - 1), R.color.gmc_color_red_500);
                    return;
                }
                return;
            }
        }
    }
}
