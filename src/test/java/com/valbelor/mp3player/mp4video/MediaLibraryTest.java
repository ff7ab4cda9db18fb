/*
 * Checks the library queries: paged track lists, album, artist and genre groupings with their
 * counts, category and playlist members, title search, row counts, duration sums, view and
 * favourite records, and an empty library. Each test inserts rows with MediaLibrary.addSong or
 * addVideo and then calls a loader's call() directly on the test thread, so no executor or looper
 * is involved. The int codes passed to MediaQueryTask and CategoryTrackLoader are the ones each
 * test pairs with a result type.
 */
package com.valbelor.mp3player.mp4video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valbelor.mp3player.mp4video.model.MediaMeta;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import app.media.Album;
import app.media.Artist;
import app.media.Genre;
import app.media.MediaStoreHelper;
import app.media.Playlist;
import app.media.Song;
import app.player.PlaybackManager;
import app.tracks.CategoryTrackLoader;
import app.tracks.DataRequest;
import app.tracks.FavouritesDurationLoader;
import app.tracks.MediaQueryTask;
import app.tracks.PlaylistLoader;
import app.tracks.PlaylistMembersLoader;
import app.tracks.TrackListLoader;
import app.tracks.TrackSearchLoader;
import tracks.TotalDurationLoader;

/** The media library layer, through the loaders and helpers the screens run. */
public class MediaLibraryTest extends AppTestCase {

    /**
     * The raw Callable's result is cast unchecked to List<T>, with T taken from the assignment or
     * from an explicit MediaLibraryTest.<T>. A wrong T only fails once an element is read, and a
     * null result comes back as null.
     */
    @SuppressWarnings("unchecked")
    private static <T> List<T> load(java.util.concurrent.Callable callable) throws Exception {
        return (List<T>) callable.call();
    }

    /**
     * Titles are kept in list order, so the assertions compare ordering as well as contents.
     */
    private static List<String> titles(List<Song> songs) {
        String[] out = new String[songs.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = songs.get(i).title;
        }
        return Arrays.asList(out);
    }

    @Test
    public void songsComePagedByFifteenAndVideosByTwenty() throws Exception {
        // With 17 songs at 15 per page, page 1 holds 15 songs and page 2 the last two, "Song 15"
        // and "Song 16". The 21 videos at 20 per page split into 20 and 1.
        for (int i = 0; i < 17; i++) {
            MediaLibrary.addSong(String.format("Song %02d", i), "Ann", "First", "Pop", 60_000);
        }
        for (int i = 0; i < 21; i++) {
            MediaLibrary.addVideo(String.format("Clip %02d", i), 30_000);
        }
        List<Song> page1 = load(new TrackListLoader(Song.CONTENT_URI, 1));
        List<Song> page2 = load(new TrackListLoader(Song.CONTENT_URI, 2));
        assertEquals(15, page1.size());
        assertEquals(Arrays.asList("Song 15", "Song 16"), titles(page2));
        Song first = page1.get(0);
        // 60000 ms is expected to show as "1:00", and a bitrate of 320 follows from the 320000
        // registered for every path. The mediaType is expected to be 1 for songs and 2 for videos.
        assertEquals("1:00", first.durationText);
        assertEquals(320, first.bitrate);
        assertEquals("MP3", first.extension);
        assertEquals(1, first.mediaType);

        List<Song> videos = load(new TrackListLoader(Song.VIDEO_URI, 1));
        assertEquals(20, videos.size());
        assertEquals(2, videos.get(0).mediaType);
        assertEquals(1, MediaLibraryTest.<Song>load(new TrackListLoader(Song.VIDEO_URI, 2)).size());
    }

    @Test
    public void albumsArtistsAndGenresComeWithTheirCounts() throws Exception {
        MediaLibrary.addSong("A", "Ann", "First", "Pop", 60_000);
        MediaLibrary.addSong("B", "Ann", "Second", "Pop", 60_000);
        MediaLibrary.addSong("C", "Bob", "Second", "Jazz", 60_000);
        // In this file MediaQueryTask's second argument 0 gives albums, 1 artists, 2 favourites
        // and 3 genres. The expected orders are First before Second, Ann before Bob, and Jazz
        // before Pop; album Second holds B and C, and Ann spans two albums with two songs.
        List<Album> albums = load(new MediaQueryTask(1, 0));
        assertEquals("First", albums.get(0).name);
        assertEquals(2, albums.get(1).numOfSongs);
        assertNotNull(albums.get(0).artwork);

        List<Artist> artists = load(new MediaQueryTask(1, 1));
        assertEquals("Ann", artists.get(0).name);
        assertEquals(2, artists.get(0).numOfAlbums);
        assertEquals(2, artists.get(0).numOfSongs);
        assertEquals(1, artists.get(1).numOfAlbums);

        List<Genre> genres = load(new MediaQueryTask(1, 3));
        assertEquals("Jazz", genres.get(0).name);
        assertEquals(2, genres.get(1).numOfSongs);
    }

    @Test
    public void aCategoryListsItsOwnSongs() throws Exception {
        long a = MediaLibrary.addSong("A", "Ann", "First", "Pop", 60_000);
        long b = MediaLibrary.addSong("B", "Ann", "Second", "Pop", 60_000);
        long c = MediaLibrary.addSong("C", "Bob", "Second", "Jazz", 60_000);
        Song song = MediaStoreHelper.getMediaById(Song.CONTENT_URI, (int) c);
        // Index 1 of the albums is Second, index 0 of the artists is Ann, and index 1 of the
        // genres is Pop, following the order checked in the previous test.
        long albumId = MediaLibraryTest.<Album>load(new MediaQueryTask(1, 0)).get(1).id;
        long artistId = MediaLibraryTest.<Artist>load(new MediaQueryTask(1, 1)).get(0).id;
        long genreId = MediaLibraryTest.<Genre>load(new MediaQueryTask(1, 3)).get(1).id;

        // CategoryTrackLoader's third argument is 0 for an album, 1 for an artist and 2 for a
        // genre, so genre is 2 here but 3 in MediaQueryTask.
        assertEquals(Arrays.asList("B", "C"), titles(load(new CategoryTrackLoader(albumId, 1, 0))));
        assertEquals(Arrays.asList("A", "B"), titles(load(new CategoryTrackLoader(artistId, 1, 1))));
        assertEquals(Arrays.asList("A", "B"), titles(load(new CategoryTrackLoader(genreId, 1, 2))));

        Playlist playlist = MediaStoreHelper.createPlaylist("Road");
        // Adding c, a, c is expected to store c only once, so the members come back as A and C.
        assertTrue(MediaStoreHelper.addToPlaylist(new long[]{c, a, c}, playlist.id));
        assertEquals(Arrays.asList("A", "C"), titles(load(new PlaylistMembersLoader(playlist.id))));
        assertEquals(Arrays.asList("Pop"), MediaStoreHelper.getGenreNames((int) a));
        assertEquals("Jazz", song.genre);
        assertTrue(MediaStoreHelper.isInPlaylist(a, playlist.id));
        assertFalse(MediaStoreHelper.isInPlaylist(b, playlist.id));
    }

    @Test
    public void playlistsComeWithTheirSongCountAndCover() throws Exception {
        long a = MediaLibrary.addSong("A", "Ann", "First", "Pop", 60_000);
        Playlist road = MediaStoreHelper.createPlaylist("Road");
        MediaStoreHelper.createPlaylist("Empty");
        MediaStoreHelper.addToPlaylist(new long[]{a}, road.id);
        List<Playlist> playlists = load(new PlaylistLoader());
        assertEquals(2, playlists.size());
        // No order of playlists is assumed, so the one to check is picked by id.
        Playlist loaded = playlists.get(0).id == road.id ? playlists.get(0) : playlists.get(1);
        assertEquals("Road", loaded.name);
        assertEquals(1, loaded.trackCount);
        assertNotNull(loaded.art);
        // The empty playlist still counts, giving 2.
        assertEquals(2, MediaStoreHelper.countMedia(Playlist.CONTENT_URI));
    }

    @Test
    public void titleSearchFindsMatchingSongs() throws Exception {
        MediaLibrary.addSong("Blue Moon", "Ann", "First", "Pop", 60_000);
        MediaLibrary.addSong("Red Sun", "Ann", "First", "Pop", 60_000);
        // The lowercase query "moon" is expected to match "Blue Moon", and "Red Sun" is left out.
        assertEquals(Arrays.asList("Blue Moon"), titles(load(new TrackSearchLoader(Song.CONTENT_URI, "moon"))));
    }

    @Test
    public void countsAndTotalDurations() throws Exception {
        long a = MediaLibrary.addSong("A", "Ann", "First", "Pop", 60_000);
        long b = MediaLibrary.addSong("B", "Bob", "First", "Pop", 90_000);
        MediaLibrary.addVideo("Clip", 30_000);
        assertEquals(2, MediaStoreHelper.countMedia(Song.CONTENT_URI));
        assertEquals(1, MediaStoreHelper.countMedia(Song.VIDEO_URI));
        // Both songs share the album First, giving one album, but have two artists, Ann and Bob.
        assertEquals(1, MediaStoreHelper.countMedia(Album.CONTENT_URI));
        assertEquals(2, MediaStoreHelper.countMedia(Artist.CONTENT_URI));

        // All songs sum to 60000 + 90000 = 150000, with the 30000 video left out. Album First
        // holds both songs, so it gives the same 150000.
        assertEquals(150_000L, new DataRequest(Song.CONTENT_URI, 0, 0).call());
        long albumId = MediaLibraryTest.<Album>load(new MediaQueryTask(1, 0)).get(0).id;
        assertEquals(150_000L, new DataRequest(Song.CONTENT_URI, 1, albumId).call());
        // With only B queued, the queue total is 90000, and with only A marked favourite, the
        // favourites total is 60000.
        PlaybackManager.saveQueue(String.valueOf(b));
        assertEquals(90_000L, new TotalDurationLoader().call());
        MediaStoreHelper.setFavourite(a, 1, true);
        assertEquals(60_000L, new FavouritesDurationLoader().call());
    }

    @Test
    public void playsAndFavouritesAreRecorded() throws Exception {
        long a = MediaLibrary.addSong("A", "Ann", "First", "Pop", 60_000);
        // No meta row exists before the first view is recorded; two views then give a count of 2
        // and a positive last-view time.
        assertNull(MediaStoreHelper.getMediaMeta(a));
        MediaStoreHelper.recordView(a, 1);
        MediaStoreHelper.recordView(a, 1);
        MediaMeta meta = MediaStoreHelper.getMediaMeta(a);
        assertEquals(2, meta.viewCount);
        assertTrue(meta.lastTimeView > 0);
        MediaStoreHelper.setFavourite(a, 1, true);
        assertEquals(1, MediaStoreHelper.getMediaMeta(a).isFavourite);
        List<Song> favourites = load(new MediaQueryTask(1, 2));
        assertEquals(Arrays.asList("A"), titles(favourites));
        MediaStoreHelper.setFavourite(a, 1, false);
        // Once no favourite remains, code 2 yields null rather than an empty list, unlike the
        // empty-library queries below, which return empty lists.
        assertNull(new MediaQueryTask(1, 2).call());
    }

    @Test
    public void anEmptyLibraryAndAMissingRowGiveNothing() throws Exception {
        assertTrue(MediaLibraryTest.<Song>load(new TrackListLoader(Song.CONTENT_URI, 1)).isEmpty());
        assertTrue(MediaLibraryTest.<Album>load(new MediaQueryTask(1, 0)).isEmpty());
        assertTrue(MediaLibraryTest.<Genre>load(new MediaQueryTask(1, 3)).isEmpty());
        // Id 42 was never inserted, so lookups give null, 0 or 0L, and with no song played the
        // current song is null.
        assertNull(MediaStoreHelper.getMediaById(Song.CONTENT_URI, 42));
        assertEquals(0, MediaStoreHelper.countPlaylistSongs(42));
        assertEquals(0L, new DataRequest(Song.CONTENT_URI, 2, 42).call());
        assertNull(PlaybackManager.loadCurrentSong());
    }
}
