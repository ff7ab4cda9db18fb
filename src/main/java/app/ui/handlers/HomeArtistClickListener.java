/*
 * Handles a tap on an artist in the home artist list by opening the song list destination with
 * that artist's id as an argument.
 */
package app.ui.handlers;

import android.os.Bundle;
import android.view.View;

import app.media.Artist;
import com.valbelor.mp3player.mp4video.R;
import com.valbelor.mp3player.mp4video.adapter.ArtistListAdapter;
import com.valbelor.mp3player.mp4video.fragment.HomeArtistFragment;

public class HomeArtistClickListener implements ArtistListAdapter.ArtistListener {
    public final HomeArtistFragment fragment;

    public HomeArtistClickListener(HomeArtistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, Artist artist, int pos) {
        Bundle bundle = new Bundle();
        // Code 3 goes with an artist id here, while the album click handler sends 1 with an album
        // id to the same destination, so the pair must be set together.
        bundle.putInt("song_from", 3);
        bundle.putLong("id", artist.id);
        fragment.activity.navigateWithArgs(R.id.nav_song_list, bundle);
    }
}
