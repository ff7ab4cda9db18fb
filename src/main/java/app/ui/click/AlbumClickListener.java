/*
 * Routes a click on an album row by the type fixed at construction. Types 0 and 1 both pass the
 * album and its row position to the adapter's listener as an item click. Any other type opens the
 * album options popup, anchored on the clicked view. The adapter's listener is read at click time,
 * so a listener set or cleared after this object was built is honoured. When that listener is null
 * the click does nothing.
 */
package app.ui.click;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import utils.ToastUtils;
import app.media.Album;
import app.ui.ActionHandler;
import app.ui.handlers.HomeAlbumClickListener;

import com.valbelor.mp3player.mp4video.MainActivity;
import com.valbelor.mp3player.mp4video.R;
import com.valbelor.mp3player.mp4video.adapter.AlbumListAdapter;
import com.valbelor.mp3player.mp4video.fragment.HomeAlbumFragment;

public final class AlbumClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 and 1 give an item click, and every other value, including
     * negatives, gives the options popup.
     */
    public final int type;
    public final AlbumListAdapter adapter;
    public final Album album;
    public final int position;

    public AlbumClickListener(AlbumListAdapter albumListAdapter, Album album, int position, int type) {
        this.type = type;
        this.adapter = albumListAdapter;
        this.album = album;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                final AlbumListAdapter.AlbumListener albumListener = adapter.listener;
                if (albumListener != null) {
                    ((HomeAlbumClickListener) albumListener).onItemClick(view, album, position);
                    return;
                }
                return;
            }
            case 1: {
                final AlbumListAdapter.AlbumListener albumListener = adapter.listener;
                if (albumListener != null) {
                    ((HomeAlbumClickListener) albumListener).onItemClick(view, album, position);
                    return;
                }
                return;
            }
            default: {
                final AlbumListAdapter.AlbumListener albumListener = adapter.listener;
                if (albumListener != null) {
                    // The owning fragment comes from the listener, and its activity supplies the
                    // context the popup is built with.
                    final HomeAlbumFragment fragment = ((HomeAlbumClickListener) albumListener).fragment;
                    final MainActivity activity = fragment.activity;
                    final PopupMenu popupMenu = ToastUtils.createPopupMenu(activity, R.menu.menu_album_option, view, R.style.Custom_PopupMenu);
                    popupMenu.show();
                    // Menu choices go to an ActionHandler that holds both the fragment and this
                    // album, so the chosen action knows its target.
                    popupMenu.setOnMenuItemClickListener(new ActionHandler(fragment, album));
                    return;
                }
            }
        }
    }
}
