/*
 * Routes a click on an artist row by its construction-time type. Types 0 and 1 both report an item
 * click with the artist and row position. Any other type shows the artist options popup on the
 * clicked view. The adapter's listener is looked up on every click rather than captured, and a
 * null listener makes the click a no-op in every branch.
 */
package app.ui.click;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import utils.ToastUtils;
import app.ui.ActionHandler;
import app.media.Artist;
import app.ui.handlers.HomeArtistClickListener;

import com.valbelor.mp3player.mp4video.MainActivity;
import com.valbelor.mp3player.mp4video.R;
import com.valbelor.mp3player.mp4video.adapter.ArtistListAdapter;
import com.valbelor.mp3player.mp4video.fragment.HomeArtistFragment;

public final class ArtistClickListener implements View.OnClickListener {
    /**
     * 0 and 1 mean item click; all other values fall to the default branch and open the options
     * menu.
     */
    public final int type;
    public final ArtistListAdapter adapter;
    public final Artist artist;
    public final int position;

    public ArtistClickListener(ArtistListAdapter artistListAdapter, Artist artist, int position, int type) {
        this.type = type;
        this.adapter = artistListAdapter;
        this.artist = artist;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                final ArtistListAdapter.ArtistListener artistListener = adapter.listener;
                if (artistListener != null) {
                    ((HomeArtistClickListener) artistListener).onItemClick(view, artist, position);
                    return;
                }
                return;
            }
            case 1: {
                final ArtistListAdapter.ArtistListener artistListener = adapter.listener;
                if (artistListener != null) {
                    ((HomeArtistClickListener) artistListener).onItemClick(view, artist, position);
                    return;
                }
                return;
            }
            default: {
                final ArtistListAdapter.ArtistListener artistListener = adapter.listener;
                if (artistListener != null) {
                    // The popup needs the fragment's activity as its context, and the fragment
                    // itself is passed on to the menu handler.
                    final HomeArtistFragment fragment = ((HomeArtistClickListener) artistListener).fragment;
                    final MainActivity activity = fragment.activity;
                    final PopupMenu popupMenu = ToastUtils.createPopupMenu(activity, R.menu.menu_artist_option, view, R.style.Custom_PopupMenu);
                    popupMenu.show();
                    // The ActionHandler pairs the fragment with this artist, so whichever menu
                    // item is picked acts on the artist of this row.
                    popupMenu.setOnMenuItemClickListener(new ActionHandler(fragment, artist));
                    return;
                }
            }
        }
    }
}
