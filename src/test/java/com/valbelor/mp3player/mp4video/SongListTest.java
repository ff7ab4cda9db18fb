/*
 * Tests SongListFragment for albums, artists and playlists, and both ways songs reach a playlist:
 * the dialog from a row's menu and AddSongToPlaylistFragment. Most tests call library, which
 * stores three songs and keeps their ids, then open, which passes song_from and id in a Bundle to
 * the song list destination. The assertions show that song_from 1 opens an album, 2 a playlist and
 * 3 an artist.
 */
package com.valbelor.mp3player.mp4video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ContentUris;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valbelor.mp3player.mp4video.fragment.AddSongToPlaylistFragment;
import com.valbelor.mp3player.mp4video.fragment.SongListFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import app.media.Album;
import app.media.MediaStoreHelper;
import app.media.Playlist;
import app.media.Song;
import app.player.PlaybackManager;
import app.tracks.MediaQueryTask;

/** The song list of one album, artist, genre or playlist, and adding songs to playlists. */
public class SongListTest extends AppTestCase {

    private MainActivity activity;
    /**
     * Ids of the three songs that library adds, in the order A, B, C.
     */
    private final long[] ids = new long[3];

    /**
     * A and B share the artist Ann but not an album; B and C share the album Second; C alone is
     * Jazz by Bob.
     */
    private void library() {
        ids[0] = MediaLibrary.addSong("A", "Ann", "First", "Pop", 60_000);
        ids[1] = MediaLibrary.addSong("B", "Ann", "Second", "Pop", 90_000);
        ids[2] = MediaLibrary.addSong("C", "Bob", "Second", "Jazz", 120_000);
        activity = startMain();
    }

    /**
     * The fragment reads the source kind under "song_from" and the album, artist or playlist id
     * under "id".
     */
    private SongListFragment open(int songFrom, long id) {
        Bundle args = new Bundle();
        args.putInt("song_from", songFrom);
        args.putLong("id", id);
        activity.navigateWithArgs(R.id.nav_song_list, args);
        return current(activity);
    }

    @Test
    public void eachCategoryShowsItsSongsCountAndDuration() throws Exception {
        library();
        @SuppressWarnings("unchecked")
        List<Album> albums = (List<Album>) new MediaQueryTask(1, 0).call();
        // B gets one recorded play, so its row shows a listen count.
        MediaStoreHelper.recordView(ids[1], 1);
        SongListFragment album = open(1, albums.get(1).id);
        assertEquals("Second", album.textViewName.getText().toString());
        assertEquals("2 tracks", album.textViewItemCount.getText().toString());
        // B's 90,000 ms plus C's 120,000 ms gives 210,000 ms, shown as 3:30.
        assertEquals("3:30", album.textViewDuration.getText().toString());
        assertEquals(2, album.songListAdapter.getItemCount());
        // Neither add-song button shows on an album, unlike on the playlist below.
        assertFalse(album.btnAddSong1.isShown() || album.getView().findViewById(R.id.btnAddSong).isShown());
        RecyclerView.ViewHolder played = album.recyclerViewSongList.getChildViewHolder(row(album.recyclerViewSongList, 0));
        TextView listens = played.itemView.findViewById(R.id.textViewSongListenCount);
        assertEquals("1", listens.getText().toString());
        // Rebinding the same holder to C, which has no plays, must clear the 1 left over from B.
        album.songListAdapter.bindViewHolder(played, 1);
        assertEquals("", listens.getText().toString());

        activity.onBackPressed();
        // Artist id 1 is Ann, whose A and B lie in two albums.
        SongListFragment artist = open(3, 1);
        assertEquals("Ann", artist.textViewName.getText().toString());
        assertEquals("2 tracks - 2 albums", artist.textViewItemCount.getText().toString());

        Playlist road = MediaStoreHelper.createPlaylist("Road");
        MediaStoreHelper.addToPlaylist(new long[]{ids[2]}, road.id);
        activity.onBackPressed();
        SongListFragment playlist = open(2, road.id);
        assertEquals("Road", playlist.textViewName.getText().toString());
        assertEquals("1 track", playlist.textViewItemCount.getText().toString());
        // C's 120,000 ms alone gives 2:00.
        assertEquals("2:00", playlist.textViewDuration.getText().toString());
        assertTrue(playlist.btnAddSong1.isShown());

        // An album whose only song is gone opens empty.
        activity.onBackPressed();
        // Deleting A through the content resolver leaves the album First with no songs.
        activity.getContentResolver().delete(ContentUris.withAppendedId(Song.CONTENT_URI, ids[0]), null, null);
        SongListFragment gone = open(1, albums.get(0).id);
        assertEquals("0 track", gone.textViewItemCount.getText().toString());
    }

    @Test
    public void tappingASongPlaysItAndShuffleQueuesTheWholeList() {
        library();
        SongListFragment artist = open(3, 1);
        // Row 1 of Ann's list is B.
        click(row(artist.recyclerViewSongList, 1));
        MediaLibrary.settle();
        assertEquals(R.id.nav_player, activity.navController.getCurrentDestination().getId());
        assertEquals("B", PlaybackManager.loadCurrentSong().title);

        activity.onBackPressed();
        // The current fragment is read again after returning, not taken from the earlier variable.
        artist = current(activity);
        click(artist.btnShuffleAll);
        MediaLibrary.settle();
        // Shuffle all queues the list's songs in list order, A then B, and turns shuffle mode on.
        assertEquals(Arrays.asList(String.valueOf(ids[0]), String.valueOf(ids[1])), PlaybackManager.getSongQueue());
        assertEquals("ON", PlaybackManager.getShuffleMode());
    }

    @Test
    public void aSongIsRemovedFromAPlaylist() {
        library();
        Playlist road = MediaStoreHelper.createPlaylist("Road");
        MediaStoreHelper.addToPlaylist(new long[]{ids[0], ids[1]}, road.id);
        SongListFragment playlist = open(2, road.id);
        click(row(playlist.recyclerViewSongList, 0).findViewById(R.id.imageViewSongItemMoreOption));
        // Removing row 0 takes A out of both the adapter and the stored playlist, leaving B.
        chooseMenuItem(R.id.mnu_remove_from_playlist);
        assertEquals(1, playlist.songListAdapter.getItemCount());
        assertEquals(Arrays.asList(String.valueOf(ids[1])), MediaStoreHelper.getPlaylistSongIds(road.id));
    }

    @Test
    public void theDialogAddsASongToAPlaylistOrCreatesOne() {
        library();
        Playlist road = MediaStoreHelper.createPlaylist("Road");
        SongListFragment album = open(1, 1);
        View more = row(album.recyclerViewSongList, 0).findViewById(R.id.imageViewSongItemMoreOption);
        click(more);
        chooseMenuItem(R.id.mnu_add_to_playlist);
        MediaLibrary.settle();
        Dialog dialog = latestDialog();
        RecyclerView playlists = dialog.findViewById(R.id.recyclerViewPlaylist);
        // Road is the only playlist, so row 0 of the dialog is Road.
        click(row(playlists, 0));
        assertTrue(MediaStoreHelper.isInPlaylist(ids[0], road.id));
        assertEquals("A added to Road", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());

        click(more);
        chooseMenuItem(R.id.mnu_add_to_playlist);
        MediaLibrary.settle();
        dialog = latestDialog();
        // Saving with an empty name shows a toast and keeps the dialog open.
        click(dialog.findViewById(R.id.btnSaveSongToPlaylist));
        assertEquals("Please enter a playlist name", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.editTextNewPlaylist)).setText("Fresh");
        click(dialog.findViewById(R.id.btnSaveSongToPlaylist));
        // Road plus the new Fresh make 2 playlists.
        assertEquals(2, MediaStoreHelper.countMedia(Playlist.CONTENT_URI));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void songsAreTickedAndAddedToAPlaylistPageByPage() {
        // Eighteen songs are more than the first page of 15.
        for (int i = 0; i < 18; i++) {
            MediaLibrary.addSong(String.format("Song %02d", i), "Ann", "First", "Pop", 60_000);
        }
        activity = startMain();
        Playlist road = MediaStoreHelper.createPlaylist("Road");
        SongListFragment playlist = open(2, road.id);
        // An empty playlist shows the no-content layout with its own add button.
        assertEquals(View.VISIBLE, playlist.linearLayoutNoContent.getVisibility());
        click(playlist.linearLayoutNoContent.findViewById(R.id.btnAddSong));
        AddSongToPlaylistFragment add = current(activity);
        assertEquals(15, add.adapter.getItemCount());
        // After row 14, the last of the first page, is reached and the work settles, the remaining
        // 3 songs are loaded.
        row(add.recyclerViewSongList, 14);
        MediaLibrary.settle();
        assertEquals(18, add.adapter.getItemCount());

        ((CheckBox) row(add.recyclerViewSongList, 0).findViewById(R.id.checkBoxSelected)).setChecked(true);
        ((CheckBox) row(add.recyclerViewSongList, 16).findViewById(R.id.checkBoxSelected)).setChecked(true);
        // Ticks on rows 0 and 16, the second from the later page, are both saved.
        click(add.getView().findViewById(R.id.btnSaveSongToPlaylist));
        MediaLibrary.settle();
        assertEquals(2, MediaStoreHelper.countPlaylistSongs(road.id));
        // Saving returns to the playlist's song list, which now shows the 2 songs.
        SongListFragment back = current(activity);
        assertEquals(2, back.songListAdapter.getItemCount());
    }
}
