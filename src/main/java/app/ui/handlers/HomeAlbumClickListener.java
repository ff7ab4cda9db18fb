/*
 * Handles a tap on an album in the home album list by opening the song list destination with
 * arguments that identify that album.
 */
package app.ui.handlers;

import android.os.Bundle;
import android.view.View;

import app.media.Album;
import com.valbelor.mp3player.mp4video.R;
import com.valbelor.mp3player.mp4video.adapter.AlbumListAdapter;
import com.valbelor.mp3player.mp4video.fragment.HomeAlbumFragment;

public class HomeAlbumClickListener implements AlbumListAdapter.AlbumListener {
    public final HomeAlbumFragment fragment;

    public HomeAlbumClickListener(HomeAlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, Album album, int pos) {
        Bundle bundle = new Bundle();
        // Code 1 marks the id as an album's; the artist click handler sends 3 with an artist id to
        // the same destination, so both keys always go together.
        bundle.putInt("song_from", 1);
        bundle.putLong("id", album.id);
        fragment.activity.navigateWithArgs(R.id.nav_song_list, bundle);
    }
}
