/*
 * Exercises the six home tabs through their real views: songs, albums, artists, genres, playlists
 * and videos. Each test adds media to MediaLibrary before startMain, because the lists load when
 * the screen starts. Tabs are reached with tab(position), and the tests then tap rows and overflow
 * buttons and pick popup menu items. Results are checked against the playback queue, the
 * MediaStoreHelper records and the navigation destination. After a back press, the tab is fetched
 * again rather than reusing the earlier fragment reference.
 */
package com.valbelor.mp3player.mp4video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.RingtoneManager;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.valbelor.mp3player.mp4video.fragment.HomeFragment;
import com.valbelor.mp3player.mp4video.fragment.HomeAlbumFragment;
import com.valbelor.mp3player.mp4video.fragment.HomeArtistFragment;
import com.valbelor.mp3player.mp4video.fragment.HomeGenresFragment;
import com.valbelor.mp3player.mp4video.fragment.HomePlaylistFragment;
import com.valbelor.mp3player.mp4video.fragment.HomeSongFragment;
import com.valbelor.mp3player.mp4video.fragment.HomeVideoFragment;
import com.valbelor.mp3player.mp4video.fragment.SongListFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.media.MediaStoreHelper;
import app.media.Playlist;
import app.media.Song;
import app.player.PlaybackManager;

public class HomeTabsTest extends AppTestCase {

    /**
     * Set by each test, directly or through categories(), before tab or openedList use it.
     */
    private MainActivity activity;

    /**
     * Switches the pager without smooth scrolling, lets the load settle, then looks the page up by
     * the tag f plus position; the cast is unchecked, so asking for the wrong type fails at the
     * assignment in the test.
     */
    private <T> T tab(int position) {
        HomeFragment home = current(activity);
        home.viewPager.setCurrentItem(position, false);
        MediaLibrary.settle();
        @SuppressWarnings("unchecked") T page = (T) home.getChildFragmentManager().findFragmentByTag("f" + position);
        return page;
    }

    @Test
    public void songsTabListsSongsWithTheirTotalsAndPagesOnScroll() {
        // Twenty one-minute songs, so the totals must read 20 songs and 20:00.
        for (int i = 0; i < 20; i++) {
            MediaLibrary.addSong(String.format("Song %02d", i), "Ann", "First", "Pop", 60_000);
        }
        activity = startMain();
        HomeSongFragment songs = tab(0);
        assertEquals("20 songs", songs.textViewTotalSong.getText().toString());
        assertEquals("20:00", songs.textViewTotalDuration.getText().toString());
        // Before paging, the adapter holds 16 items, and the song at index 1 of its list is the
        // first one added, with id 0.
        assertEquals(16, songs.songListAdapter.getItemCount());
        assertEquals(0, songs.songListAdapter.songs.get(1).id);
        assertTrue(texts(row(songs.recyclerViewSongList, 0)).contains("Song 00"));

        // Scrolling to position 15 and laying out its row triggers the next page; settling after
        // each step lets it load, and the count then reaches 21, one more than the 20 songs added.
        songs.recyclerViewSongList.scrollToPosition(15);
        MediaLibrary.settle();
        row(songs.recyclerViewSongList, 15);
        MediaLibrary.settle();
        assertEquals(21, songs.songListAdapter.getItemCount());
    }

    @Test
    public void tappingASongPlaysItInThePlayer() {
        MediaLibrary.addSong("Morning", "Ann", "First", "Pop", 60_000);
        activity = startMain();
        // The mini player bar stays hidden until something has played.
        assertFalse(activity.bottomBarPlayer.isShown());
        HomeSongFragment songs = tab(0);
        click(row(songs.recyclerViewSongList, 0));
        MediaLibrary.settle();
        assertEquals(R.id.nav_player, activity.navController.getCurrentDestination().getId());
        assertEquals("Morning", PlaybackManager.loadCurrentSong().title);
        assertTrue(PlaybackManager.getInstance().isPlaying());
        // Leaving the player with back brings the mini bar up for the playing song.
        activity.onBackPressed();
        MediaLibrary.settle();
        assertTrue(activity.bottomBarPlayer.isShown());
    }

    @Test
    public void theSongMenuQueuesLikesSharesAndDeletes() {
        long morning = MediaLibrary.addSong("Morning", "Ann", "First", "Pop", 60_000);
        long evening = MediaLibrary.addSong("Evening", "Bob", "First", "Pop", 60_000);
        activity = startMain();
        HomeSongFragment songs = tab(0);
        // Row 0 holds Evening, so each menu action below acts on evening's id.
        View first = row(songs.recyclerViewSongList, 0);

        click(first.findViewById(R.id.imageViewSongItemMoreOption));
        chooseMenuItem(R.id.mnu_add_to_queue);
        assertEquals(String.valueOf(evening), PlaybackManager.getSongQueue().get(0));
        click(first.findViewById(R.id.imageViewSongItemMoreOption));
        // Liking twice toggles isFavourite from 1 back to 0.
        chooseMenuItem(R.id.mnu_like_this);
        assertEquals(1, MediaStoreHelper.getMediaMeta(evening).isFavourite);
        click(first.findViewById(R.id.imageViewSongItemMoreOption));
        chooseMenuItem(R.id.mnu_like_this);
        assertEquals(0, MediaStoreHelper.getMediaMeta(evening).isFavourite);
        click(first.findViewById(R.id.imageViewSongItemMoreOption));
        // Play next leaves evening at the head of the queue, where the earlier add had already put
        // it.
        chooseMenuItem(R.id.mnu_play_next);
        assertEquals(String.valueOf(evening), PlaybackManager.getSongQueue().get(0));
        click(first.findViewById(R.id.imageViewSongItemMoreOption));
        // Set as ringtone writes evening's content URI as the default ringtone and reports it in a
        // toast.
        chooseMenuItem(R.id.mnu_set_ringtone);
        assertEquals("Evening is now your ringtone", ShadowToast.getTextOfLatestToast());
        assertEquals(ContentUris.withAppendedId(Song.CONTENT_URI, evening),
                RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE));
        click(first.findViewById(R.id.imageViewSongItemMoreOption));
        chooseMenuItem(R.id.mnu_share);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());

        click(first.findViewById(R.id.imageViewSongItemMoreOption));
        // Delete asks for confirmation; the positive button removes the record, and after settling
        // only morning is left in the adapter.
        chooseMenuItem(R.id.mnu_delete_permanently);
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MediaLibrary.settle();
        assertNull(MediaStoreHelper.getMediaById(Song.CONTENT_URI, (int) evening));
        assertEquals(1, songs.songListAdapter.getSongIds().size());
        assertEquals(String.valueOf(morning), songs.songListAdapter.getSongIds().get(0));
    }

    /**
     * Three songs over two artists, two albums and two genres: Ann has A in First and B in Second,
     * Bob has C in Second, and Pop holds A and B.
     */
    private void categories() {
        MediaLibrary.addSong("A", "Ann", "First", "Pop", 60_000);
        MediaLibrary.addSong("B", "Ann", "Second", "Pop", 90_000);
        MediaLibrary.addSong("C", "Bob", "Second", "Jazz", 120_000);
        activity = startMain();
    }

    /**
     * Checks that the tap landed on the song list screen and returns that screen.
     */
    private SongListFragment openedList() {
        assertEquals(R.id.nav_song_list, activity.navController.getCurrentDestination().getId());
        return current(activity);
    }

    @Test
    public void albumsOpenTheirSongsAndTheirMenuShufflesOrQueues() {
        categories();
        HomeAlbumFragment albums = tab(1);
        // A cancelled permission request hands back no results.
        albums.onRequestPermissionsResult(9001, new String[0], new int[0]);
        View first = albums.layout3AlbumTop.getChildAt(0);
        // Album First holds only song A, so its card reads 1 track.
        assertEquals(Arrays.asList("First", "1 track"), texts(first).subList(0, 2));
        click(first.findViewById(R.id.imageViewAlbumItemMoreOption));
        chooseMenuItem(R.id.mnu_add_to_queue);
        assertEquals(1, PlaybackManager.getSongQueue().size());
        // Shuffle-playing album Second queues its two songs B and C, turns shuffle on and opens
        // the player.
        click(albums.layout3AlbumTop.getChildAt(1).findViewById(R.id.imageViewAlbumItemMoreOption));
        chooseMenuItem(R.id.mnu_shuffle_play);
        assertEquals(2, PlaybackManager.getSongQueue().size());
        assertEquals("ON", PlaybackManager.getShuffleMode());
        assertEquals(R.id.nav_player, activity.navController.getCurrentDestination().getId());

        activity.onBackPressed();
        albums = tab(1);
        // Tapping album Second opens a list of its two songs.
        click(albums.layout3AlbumTop.getChildAt(1));
        assertEquals(2, openedList().songListAdapter.getItemCount());
    }

    @Test
    public void artistsOpenTheirSongsAndTheirMenuShufflesOrQueues() {
        // D is added before categories, so Ann has three songs over the albums First and Second.
        MediaLibrary.addSong("D", "Ann", "First", "Pop", 30_000);
        categories();
        HomeArtistFragment artists = tab(2);
        View ann = artists.layout3ArtistTop.getChildAt(0);
        assertEquals(Arrays.asList("Ann", "2 albums", "3 tracks"), texts(ann).subList(0, 3));
        click(ann.findViewById(R.id.imageViewArtistItemMoreOption));
        chooseMenuItem(R.id.mnu_add_to_queue);
        assertEquals(3, PlaybackManager.getSongQueue().size());
        click(ann.findViewById(R.id.imageViewArtistItemMoreOption));
        chooseMenuItem(R.id.mnu_shuffle_play);
        assertEquals("ON", PlaybackManager.getShuffleMode());
        assertEquals(R.id.nav_player, activity.navController.getCurrentDestination().getId());

        activity.onBackPressed();
        artists = tab(2);
        // Ann is the first artist card, and the list header joins the track and album counts with
        // a dash.
        click(artists.layout3ArtistTop.getChildAt(0));
        SongListFragment list = openedList();
        assertEquals("Ann", list.textViewName.getText().toString());
        assertEquals("3 tracks - 2 albums", list.textViewItemCount.getText().toString());
        assertEquals(3, list.songListAdapter.getItemCount());
    }

    @Test
    public void genresOpenTheirSongs() {
        categories();
        HomeGenresFragment genres = tab(3);
        // Row 1 is Pop, holding A and B, and its only texts are the name and the count.
        View pop = row(genres.recyclerViewGenreList, 1);
        assertEquals(Arrays.asList("Pop", "2 tracks"), texts(pop));
        click(pop);
        SongListFragment list = openedList();
        assertEquals("Pop", list.textViewName.getText().toString());
        assertEquals(2, list.songListAdapter.getItemCount());
    }

    @Test
    public void playlistsAreCreatedRenamedQueuedAndDeleted() {
        long a = MediaLibrary.addSong("A", "Ann", "First", "Pop", 60_000);
        activity = startMain();
        HomePlaylistFragment playlists = tab(4);
        // With no playlists the empty panel is showing, and its button starts a new playlist.
        assertEquals(View.VISIBLE, playlists.linearLayoutNoContent.getVisibility());
        click(playlists.linearLayoutNoContent.findViewById(R.id.btnNewPlaylistEx));
        // The name goes into the first EditText of the dialog's view tree before confirming.
        find(latestDialog().getWindow().getDecorView(), EditText.class).setText("Road");
        clickButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("1", playlists.textViewPlaylistCount.getText().toString());
        Playlist road = playlists.playlistAdapter.playlists.get(0);
        // Song a is added straight through MediaStoreHelper so the queue action has a song to add.
        MediaStoreHelper.addToPlaylist(new long[]{a}, road.id);

        View item = row(playlists.recyclerViewPlaylist, 0);
        click(item.findViewById(R.id.imageViewPlaylistItemMoreOption));
        // Renaming works through the same kind of dialog, and the adapter shows the new name after
        // settling.
        chooseMenuItem(R.id.mnu_change_name);
        find(latestDialog().getWindow().getDecorView(), EditText.class).setText("Trip");
        clickButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Trip", playlists.playlistAdapter.playlists.get(0).name);

        click(item.findViewById(R.id.imageViewPlaylistItemMoreOption));
        chooseMenuItem(R.id.mnu_add_to_queue);
        assertEquals(String.valueOf(a), PlaybackManager.getSongQueue().get(0));

        click(item.findViewById(R.id.imageViewPlaylistItemMoreOption));
        // Confirming the delete removes the playlist from both the adapter and the store.
        chooseMenuItem(R.id.mnu_delete_permanently);
        clickButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, playlists.playlistAdapter.getItemCount());
        assertEquals(0, MediaStoreHelper.countMedia(Playlist.CONTENT_URI));
    }

    @Test
    public void aPlaylistOpensItsSongsAndItsMenuAddsSongsOrShuffles() {
        long a = MediaLibrary.addSong("A", "Ann", "First", "Pop", 60_000);
        // The playlist exists before startMain, so the tab lists it with its one track.
        MediaStoreHelper.addToPlaylist(new long[]{a}, MediaStoreHelper.createPlaylist("Road").id);
        activity = startMain();
        HomePlaylistFragment playlists = tab(4);
        View item = row(playlists.recyclerViewPlaylist, 0);
        assertEquals(Arrays.asList("Road", "1 track"), texts(item));
        click(item.findViewById(R.id.imageViewPlaylistItemMoreOption));
        chooseMenuItem(R.id.mnu_shuffle_play);
        assertEquals(R.id.nav_player, activity.navController.getCurrentDestination().getId());
        activity.onBackPressed();

        playlists = tab(4);
        item = row(playlists.recyclerViewPlaylist, 0);
        click(item.findViewById(R.id.imageViewPlaylistItemMoreOption));
        chooseMenuItem(R.id.mnu_add_song);
        assertEquals(R.id.nav_add_song_playlist, activity.navController.getCurrentDestination().getId());
        activity.onBackPressed();

        playlists = tab(4);
        click(row(playlists.recyclerViewPlaylist, 0));
        assertEquals(1, openedList().songListAdapter.getItemCount());
    }

    @Test
    public void videosPlayAndTheirMenuSharesAndDeletes() {
        // Three videos of 30, 60 and 90 seconds: the grid shows two cards and the list adapter
        // holds the third.
        long clip = MediaLibrary.addVideo("Clip", 30_000);
        MediaLibrary.addVideo("Film", 60_000);
        MediaLibrary.addVideo("Show", 90_000);
        activity = startMain();
        HomeVideoFragment videos = tab(5);
        assertEquals(2, videos.layout2VideoTop.getChildCount());
        assertEquals(1, videos.videoListAdapter.getItemCount());
        View first = videos.layout2VideoTop.getChildAt(0);
        // Clip's card reads its 30 000 ms as 0:30, followed by its title.
        assertEquals(Arrays.asList("0:30", "Clip"), texts(first));

        click(first.findViewById(R.id.imageViewVideoItemMoreOption));
        chooseMenuItem(R.id.mnu_share);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        click(first.findViewById(R.id.imageViewVideoItemMoreOption));
        chooseMenuItem(R.id.mnu_delete_permanently);
        clickButton(DialogInterface.BUTTON_POSITIVE);
        assertNull(MediaStoreHelper.getMediaById(Song.VIDEO_URI, (int) clip));
        // Deleting Clip leaves one card in the grid.
        assertEquals(1, videos.layout2VideoTop.getChildCount());

        // Tapping a card's thumbnail opens the video player.
        click(videos.layout2VideoTop.getChildAt(0).findViewById(R.id.imageViewVideoThumb));
        assertEquals(R.id.nav_play_video, activity.navController.getCurrentDestination().getId());
    }

    @Test
    public void aSingleVideoIsListedInTheGrid() {
        MediaLibrary.addVideo("Clip", 30_000);
        activity = startMain();
        HomeVideoFragment videos = tab(5);
        // A lone video goes to the list adapter and leaves the grid empty.
        assertEquals(0, videos.layout2VideoTop.getChildCount());
        assertEquals(1, videos.videoListAdapter.getItemCount());
        // The empty result under request code 9001 must be handled without an exception.
        videos.onRequestPermissionsResult(9001, new String[0], new int[0]);
    }

    /**
     * Presses a button on the newest AlertDialog, then lets any reload finish before the test
     * checks the lists.
     */
    private void clickButton(int which) {
        ((AlertDialog) latestDialog()).getButton(which).performClick();
        MediaLibrary.settle();
    }
}
