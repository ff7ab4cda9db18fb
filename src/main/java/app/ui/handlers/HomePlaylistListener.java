/*
 * Binds the home playlist fragment to the playlist adapter's click listener type by keeping a
 * reference to that fragment.
 */
package app.ui.handlers;

import com.valbelor.mp3player.mp4video.adapter.PlaylistAdapter;
import com.valbelor.mp3player.mp4video.fragment.HomePlaylistFragment;

public class HomePlaylistListener implements PlaylistAdapter.OnPlaylistClickListener {
    public final HomePlaylistFragment fragment;

    public HomePlaylistListener(HomePlaylistFragment fragment) {
        this.fragment = fragment;
    }
}
