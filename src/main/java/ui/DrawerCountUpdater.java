/*
 * A drawer listener that recounts songs, albums, playlists and artists each time the drawer opens.
 * Each count is written into its TextView as a plural string. The activity argument is accepted
 * but not stored.
 */
package ui;

import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import app.media.Album;
import app.media.Artist;
import app.media.MediaStoreHelper;
import app.media.Playlist;
import app.media.Song;
import com.valbelor.mp3player.mp4video.MainActivity;
import com.valbelor.mp3player.mp4video.R;

public class DrawerCountUpdater extends DrawerLayout.SimpleDrawerListener {
    public final TextView songsCountView;
    public final TextView albumsCountView;
    public final TextView playlistCountView;
    public final TextView artistsCountView;

    public DrawerCountUpdater(MainActivity activity, TextView songsCountView, TextView albumsCountView, TextView playlistCountView, TextView artistsCountView) {
        this.songsCountView = songsCountView;
        this.albumsCountView = albumsCountView;
        this.playlistCountView = playlistCountView;
        this.artistsCountView = artistsCountView;
    }

    // Refreshes the library counts shown in the drawer.
    @Override
    public void onDrawerOpened(View drawerView) {
        // Four MediaStoreHelper counts run on every opening, on the thread that delivers drawer
        // callbacks. An open drawer is not refreshed until it is opened again.
        int songs = MediaStoreHelper.countMedia(Song.CONTENT_URI);
        int albums = MediaStoreHelper.countMedia(Album.CONTENT_URI);
        int playlists = MediaStoreHelper.countMedia(Playlist.CONTENT_URI);
        int artists = MediaStoreHelper.countMedia(Artist.CONTENT_URI);

        // Each count is passed twice: once as the quantity that picks the plural form and once as
        // the number that fills the text.
        PluralTextHelper.setCountText(songs, R.plurals._br_songs, songs, songsCountView);
        PluralTextHelper.setCountText(albums, R.plurals._br_albums, albums, albumsCountView);
        PluralTextHelper.setCountText(playlists, R.plurals._br_playlist, playlists, playlistCountView);
        PluralTextHelper.setCountText(artists, R.plurals._br_artists, artists, artistsCountView);
    }
}
