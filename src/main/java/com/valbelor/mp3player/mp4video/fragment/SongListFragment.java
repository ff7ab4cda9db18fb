/*
 * Shows the songs of one album, playlist, artist or genre, chosen by the fragment arguments.
 * onViewCreated reads the category code and id, queries MediaStore for the header (name, counts,
 * cover), starts a separate request with SongDurationCallback, then calls loadSongs for the first
 * page. loadSongs builds a loader for the category and appends each result to the adapter's list.
 * It uses the loading, allLoaded and pageIndex fields so that only one request runs at a time and
 * paging stops once the list size matches songCount. Deletions, add-song navigation and
 * shuffle-all playback all act on the same itemId and songFrom.
 */
package com.valbelor.mp3player.mp4video.fragment;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.valbelor.mp3player.mp4video.App;
import com.valbelor.mp3player.mp4video.R;
import com.valbelor.mp3player.mp4video.adapter.SongListAdapter;
import com.valbelor.mp3player.mp4video.model.MediaMeta;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;

import mehdi.sakout.fancybuttons.FancyButton;

import app.media.Album;
import app.media.Artist;
import app.media.Genre;
import app.media.MediaStoreHelper;
import app.media.Playlist;
import app.media.Song;
import app.player.NativeAdManager;
import app.player.PlaybackManager;
import app.tracks.AsyncTaskRunner;
import app.tracks.CategoryTrackLoader;
import app.tracks.DataRequest;
import app.tracks.MediaListener;
import app.tracks.PlaylistMembersLoader;
import app.ui.handlers.SecondaryFragment;
import app.ui.handlers.SongDurationCallback;
import app.ui.handlers.SongListAdapterListener;

import db.Logger;

import app.util.MediaUtils;

import util.DimenUtils;
import utils.StringUtils;
import utils.ToastUtils;

import com.orm.SugarRecord;

import listeners.ScrollChangeListener;

@SuppressLint("NonConstantResourceId")
public class SongListFragment extends SecondaryFragment implements MediaListener {

    public static final int DEFAULT_OFFSET = 0;

    @BindView(R.id.nestedScrollView)
    public NestedScrollView nestedScrollView;

    @BindView(R.id.imageViewCover)
    public ImageView imageViewCover;

    @BindView(R.id.textViewName)
    public TextView textViewName;

    @BindView(R.id.textViewItemCount)
    public TextView textViewItemCount;

    @BindView(R.id.textViewDuration)
    public TextView textViewDuration;

    @BindView(R.id.recyclerViewSongList)
    public RecyclerView recyclerViewSongList;

    @BindView(R.id.linearLayoutNoContent)
    public LinearLayout linearLayoutNoContent;

    @BindView(R.id.progressBarLoading)
    public ProgressBar progressBarLoading;

    @BindView(R.id.btnShuffleAll)
    public FancyButton btnShuffleAll;

    @BindView(R.id.btnAddSong1)
    public FancyButton btnAddSong1;

    @BindView(R.id.shimmerFrameLayout)
    public ShimmerFrameLayout shimmerFrameLayout;

    // Instance variables
    public int songFrom;
    /**
     * MediaStore _ID of the album, playlist, artist or genre. It keys every header query, every
     * loader and the shuffle id lookup, and is also sent as the playlist id to the add-song
     * screen.
     */
    public long itemId;
    public String itemName;
    /**
     * Track count shown in the header. loadSongs treats the list as complete once the adapter's
     * item count equals this value, so a count that differs from what the loaders return keeps
     * paging open.
     */
    public int songCount;
    /**
     * Only set for artists, where the header appends the album count.
     */
    public int albumCount;
    public String title;

    public SongListAdapter songListAdapter;

    /**
     * Last page requested. It is reset to 0 in onViewCreated and raised before each request, so
     * the first request asks for page 1.
     */
    public int pageIndex;
    /**
     * True while a request is in flight. It is cleared at the end of onPostExecute whether or not
     * the callback threw.
     */
    public boolean loading;
    /**
     * Set once the adapter holds songCount items; after that loadSongs returns at once.
     */
    public boolean allLoaded;

    /**
     * Created on the first onResume and reused on later ones.
     */
    public NativeAdManager nativeAdManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_song_list, container, false);
        // Stores the binding in the inherited unbinder. ButterKnife.bind creates
        // SongListFragment_ViewBinding, which fills the @BindView fields and click handlers before
        // onViewCreated runs.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.log("onDestroyView");
    }

    @Override
    public void onResume() {
        super.onResume();

        if(nativeAdManager == null) {
            nativeAdManager = new NativeAdManager(activity);
        }
        // The ad is shown again on every resume, into the small-ad container held by the parent
        // class.
        nativeAdManager.showAd(linearLayoutSmallAd, true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Both start hidden. The no-content panel is shown later only for an empty playlist.
        linearLayoutNoContent.setVisibility(View.GONE);
        progressBarLoading.setVisibility(View.GONE);

        // The adapter starts with an empty list that loadSongs appends to. The same list holds the
        // temporary loading row.
        songListAdapter = new SongListAdapter(activity, new ArrayList<>());
        recyclerViewSongList.setAdapter(songListAdapter);
        recyclerViewSongList.setLayoutManager(new LinearLayoutManager(activity));
        // Item events go to a SongListAdapterListener that is given this fragment.
        songListAdapter.itemListener = new SongListAdapterListener(this);

        // Shuffle-all appears only after a non-empty page arrives, and add-song only for
        // playlists.
        btnShuffleAll.setVisibility(View.GONE);
        btnAddSong1.setVisibility(View.GONE);

        nestedScrollView.setOnScrollChangeListener(new ScrollChangeListener(this));

        // Paging state is reset here, so a recreated view starts again from page 1 with an empty
        // adapter.
        pageIndex = 0;
        loading = false;
        allLoaded = false;

        Bundle arg = getArguments();
        if (arg != null) {
            // The "song_from" key selects the category (1 album, 2 playlist, 3 artist, 4 genre)
            // and "id" selects the MediaStore row.
            songFrom = arg.getInt("song_from");
            itemId = arg.getLong("id");

            switch (songFrom) {
                case 1: // album
                    title = activity.getString(R.string.album);
                    Album album = new Album(itemId, itemId, "", null, "", 0);

                    Cursor cursor = null;
                    try {
                        // Selects the single album row whose _ID equals itemId, passing the id as
                        // a bound selection argument.
                        String selection = MediaStore.Audio.Albums._ID + " = ?";
                        String[] selectionArgs = {String.valueOf(itemId)};
                        cursor = MediaStoreHelper.getContentResolver().query(
                                Album.CONTENT_URI, Album.PROJECTION,
                                selection, selectionArgs, null);

                        if (cursor != null && cursor.moveToNext()) {
                            String albumName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Albums.ALBUM));
                            // The cover is loaded by album id, with bg_album_cover passed as the
                            // fallback resource.
                            Bitmap cover = MediaUtils.loadThumbnail(App.getInstance(), itemId, R.drawable.bg_album_cover);
                            String artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Albums.ARTIST));
                            // The header track count comes from the album row's NUMBER_OF_SONGS
                            // column, not from a count of loaded songs.
                            int numOfSongs = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Albums.NUMBER_OF_SONGS));

                            album = new Album(itemId, itemId, albumName, cover, artist, numOfSongs);
                        }
                    } catch (Exception exception) {
                        Logger.log(exception.toString());
                        exception.printStackTrace();
                    } finally {
                        // Close errors are ignored so a failing close cannot escape onViewCreated.
                        if (cursor != null) {
                            try {
                                cursor.close();
                            } catch (Exception e) {
                                //nothing
                            }
                        }
                    }

                    // album keeps its empty stand-in when the query throws or returns no row, so the
                    // screen shows no name and no songs. The same holds for playlist, artist and
                    // genre below.
                    itemName = album.name;
                    songCount = album.numOfSongs;

                    Bitmap albumCover = album.artwork;
                    if (albumCover != null) {
                        imageViewCover.setImageBitmap(albumCover);
                    } else {
                        imageViewCover.setImageResource(R.drawable.bg_album_cover);
                    }
                    break;

                case 2: // playlist
                    title = activity.getString(R.string.playlist);
                    Playlist playlist = new Playlist(itemId, "", null, 0, 0, 0);

                    cursor = null;
                    try {
                        String selection = MediaStore.Audio.Playlists._ID + " = ?";
                        String[] selectionArgs = {String.valueOf(itemId)};
                        cursor = MediaStoreHelper.getContentResolver().query(Playlist.CONTENT_URI, Playlist.PROJECTION,
                                selection, selectionArgs, null);

                        if (cursor != null && cursor.moveToNext()) {
                            long playlistId = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Playlists._ID));
                            String playlistName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Playlists.NAME));
                            // A playlist's cover and track count come from separate
                            // MediaStoreHelper lookups by id, not from this cursor.
                            Bitmap cover = MediaStoreHelper.getPlaylistCover(itemId);
                            int numberOfSongs = MediaStoreHelper.countPlaylistSongs(itemId);
                            // DATE_ADDED is stored in seconds, so it is multiplied by 1000 to get
                            // milliseconds; 5 becomes 5000.
                            long dateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Playlists.DATE_ADDED)) * 1000;

                            playlist = new Playlist(playlistId,
                                    playlistName,
                                    cover,
                                    numberOfSongs,
                                    0,
                                    dateAdded
                            );
                        }
                    } catch (Exception exception) {
                        Logger.log(exception.toString());
                        exception.printStackTrace();
                    } finally {
                        if (cursor != null) {
                            try {
                                cursor.close();
                            } catch (Exception e) {
                                //nothing
                            }
                        }
                    }

                    itemName = playlist.name;
                    songCount = playlist.trackCount;

                    Bitmap playlistCover = playlist.art;
                    if (playlistCover != null) {
                        imageViewCover.setImageBitmap(playlistCover);
                    } else {
                        // The fallback icon is inset by 16dp on each side, converted to pixels for
                        // the screen density.
                        int padding = DimenUtils.dpToPx(activity, 16);
                        imageViewCover.setImageResource(R.drawable.ic_playlist_2);
                        imageViewCover.setPadding(padding, padding, padding, padding);
                    }

                    btnAddSong1.setVisibility(View.VISIBLE);
                    break;

                case 3: // artist
                    title = activity.getString(R.string.artist);
                    Artist artist = new Artist(itemId, "", null, 0, 0);

                    cursor = null;
                    try {
                        ContentResolver resolver = MediaStoreHelper.getContentResolver();
                        // A null resolver skips the query, leaving the default artist with 0
                        // tracks and 0 albums.
                        if (resolver != null) {
                            String selection = "_id = ?";
                            String[] selectionArgs = {String.valueOf(itemId)};
                            cursor = resolver.query(Artist.CONTENT_URI, Artist.PROJECTION,
                                    selection, selectionArgs, null);

                            if (cursor != null && cursor.moveToNext()) {
                                long artistId = itemId;
                                String artistName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Artists.ARTIST));
                                Bitmap cover = MediaStoreHelper.getArtistCover(itemId);
                                int numOfTracks = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Artists.NUMBER_OF_TRACKS));
                                int numOfAlbums = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Artists.NUMBER_OF_ALBUMS));

                                // The constructor takes the album count before the track count,
                                // the reverse of the column reads above.
                                artist = new Artist(artistId, artistName, cover, numOfAlbums, numOfTracks);
                            }
                        }
                    } catch (Exception exception) {
                        Logger.log(exception.toString());
                        exception.printStackTrace();
                    } finally {
                        if (cursor != null) {
                            try {
                                cursor.close();
                            } catch (Exception e) {
                                //nothing
                            }
                        }
                    }

                    itemName = artist.name;
                    songCount = artist.numOfSongs;
                    albumCount = artist.numOfAlbums;

                    Bitmap artistCover = artist.art;
                    if (artistCover != null) {
                        imageViewCover.setImageBitmap(artistCover);
                    } else {
                        imageViewCover.setImageResource(R.drawable.bg_artist_cover);
                    }
                    break;

                case 4: // genre
                    title = activity.getString(R.string.genre);
                    Genre genre = new Genre(itemId, "", null, 0);

                    cursor = null;
                    try {
                        ContentResolver resolver = MediaStoreHelper.getContentResolver();
                        // A null resolver skips the query, leaving the default genre with 0
                        // tracks.
                        if (resolver != null) {
                            String selection = "_id = ?";
                            String[] selectionArgs = {String.valueOf(itemId)};
                            cursor = resolver.query(Genre.CONTENT_URI, Genre.PROJECTION,
                                    selection, selectionArgs, null);

                            if (cursor != null && cursor.moveToNext()) {
                                long genreId = itemId;
                                String genreName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Genres.NAME));
                                Bitmap cover = MediaStoreHelper.getGenreCover(itemId);
                                // No track-count column is read for genres, so the count comes
                                // from countGenreSongs.
                                int numOfTracks = MediaStoreHelper.countGenreSongs(itemId);

                                genre = new Genre(genreId, genreName, cover, numOfTracks);
                            }
                        }
                    } catch (Exception exception) {
                        Logger.log(exception.toString());
                        exception.printStackTrace();
                    } finally {
                        if (cursor != null) {
                            try {
                                cursor.close();
                            } catch (Exception e) {
                                //nothing
                            }
                        }
                    }

                    itemName = genre.name;
                    songCount = genre.numOfSongs;

                    Bitmap genreCover = genre.art;
                    if (genreCover != null) {
                        imageViewCover.setImageBitmap(genreCover);
                    } else {
                        // Same 16dp inset as the playlist fallback, here around the ic_user icon.
                        int padding = DimenUtils.dpToPx(activity, 16);
                        imageViewCover.setImageResource(R.drawable.ic_user);
                        imageViewCover.setPadding(padding, padding, padding, padding);
                    }
                    break;
            }

            // activity is the host held by the parent class. The toolbar gets the category label
            // and the large text gets the item's name.
            activity.setToolbarTitle(title);
            textViewName.setText(itemName);

            // The count is passed twice: once to pick the plural form and once as the format
            // argument. For an artist, the header reads as the tracks text, a dash, then the
            // albums text.
            String itemCount = MediaUtils.formatPlurals(R.plurals._tracks, songCount, songCount);
            if (songFrom == 3) {
                itemCount = StringUtils.format("%s - %s",
                        itemCount,
                        MediaUtils.formatPlurals(R.plurals._albums, albumCount, albumCount));
            }

            textViewItemCount.setText(itemCount);
        }

        // A separate request over Song.CONTENT_URI for this category and id reports to
        // SongDurationCallback, which is given this fragment. It runs apart from the paging state
        // used by loadSongs.
        new AsyncTaskRunner<>().execute(new DataRequest(Song.CONTENT_URI, songFrom, itemId),
                new SongDurationCallback(this));

        // Loads the first page. Later pages come from further loadSongs calls, which the guards
        // below keep to one at a time.
        loadSongs();
    }

    @Override
    public void onMediaDeleted(Song song, boolean deleted) {
        // A deletion that did not succeed changes nothing here.
        if (deleted) {
            songListAdapter.removeSong(song);

            // Only deletions adjust the header. Lowering songCount also keeps the allLoaded
            // comparison in step with the adapter.
            songCount -= 1;
            String itemCount = MediaUtils.formatPlurals(R.plurals._tracks, songCount, songCount);
            if (songFrom == 3) {
                itemCount = StringUtils.format("%s - %s",
                        itemCount,
                        MediaUtils.formatPlurals(R.plurals._albums, albumCount, albumCount));
            }

            textViewItemCount.setText(itemCount);

            // Removes stored MediaMeta rows for the deleted song. For song id 42, the filter is
            // media_Id=? with "42".
            SugarRecord.deleteAll(MediaMeta.class, "media_Id=?", String.valueOf(song.id));
        }
    }

    /**
     * The last loader built by loadSongs, replaced on each call.
     */
    public Callable<List<Song>> songsCallable;

    public final void loadSongs() {
        // Prevents overlapping requests, since loadSongs is public and may be called again while
        // one is still running.
        if (loading) {
            return;
        }

        if (allLoaded) {
            return;
        }

        loading = true;
        // The page number is raised before the loader is built, so the loader receives the new
        // value.
        pageIndex += 1;

        switch (songFrom) {
            case 1: // album
                // Album, artist and genre share CategoryTrackLoader with the page number and a
                // per-category third argument: 0, 1 or 2.
                songsCallable = new CategoryTrackLoader(itemId, pageIndex, 0);
                break;

            case 2: // playlist
                // The playlist loader is given no page number.
                songsCallable = new PlaylistMembersLoader(itemId);
                break;

            case 3: // artist
                songsCallable = new CategoryTrackLoader(itemId, pageIndex, 1);
                break;

            case 4: // genre
                songsCallable = new CategoryTrackLoader(itemId, pageIndex, 2);
                break;
        }

        // onPreExecute adds the loading row and onPostExecute takes it off before adding the page,
        // so the two callbacks work as a pair on the same list.
        new AsyncTaskRunner<List<Song>>().execute(songsCallable, new AsyncTaskRunner.Callback<List<Song>>() {
            @Override
            public void onPreExecute() {
                if (songListAdapter != null) {
                    // placeholder item shown as the loading row
                    songListAdapter.songs.add(null);
                    songListAdapter.notifyItemInserted(songListAdapter.songs.size() - 1);
                }
            }

            @Override
            public void onPostExecute(List<Song> songs) {
                try {
                    // Drops the trailing loading row. With 20 songs plus that row, index 20 is
                    // removed and size() is then 20, which is the position passed to
                    // notifyItemRemoved.
                    songListAdapter.songs.remove(songListAdapter.songs.size() - 1);
                    songListAdapter.notifyItemRemoved(songListAdapter.songs.size());

                    if (songs != null && !songs.isEmpty()) {
                        if (!songs.isEmpty()) {
                            // size is the first new position. With 20 existing songs and a page of
                            // 10, rows 20 to 29 are reported as inserted.
                            int size = songListAdapter.songs.size();
                            songListAdapter.songs.addAll(songs);
                            songListAdapter.notifyItemRangeInserted(size, songs.size());
                        }

                        btnShuffleAll.setVisibility(View.VISIBLE);
                        // For example, with songCount 12, once the adapter holds 12 items any
                        // further loadSongs call returns early.
                        allLoaded = songListAdapter.getItemCount() == songCount;
                    } else {
                        // An empty result shows the no-content panel only for playlists; other
                        // categories keep the empty list.
                        if (songFrom == 2) {
                            linearLayoutNoContent.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception exception) {
                    //do nothing
                }
                // Reset after the try so an exception in the callback does not leave loading stuck
                // at true and block later pages.
                loading = false;
            }
        });
    }

    /**
     * Handles both btnAddSong1, shown only for playlists, and btnAddSong. itemId and itemName are
     * sent as the playlist id and name to the add-song destination.
     */
    @OnClick({R.id.btnAddSong1, R.id.btnAddSong})
    public void onAddSongClick() {
        long playlistId = itemId;
        String playlistName = itemName;

        Bundle args = new Bundle();
        args.putLong("playlistId", playlistId);
        args.putString("playlistName", playlistName);

        activity.navigateWithArgs(R.id.nav_add_song_playlist, args);
    }

    @OnClick(R.id.btnShuffleAll)
    public void onShuffleAllClick() {
        // Song ids come back as strings for the category chosen by songFrom. The list stays null
        // for any other code.
        List<String> songIdList = null;
        switch (songFrom) {
            case 1: // album
                songIdList = MediaStoreHelper.getAlbumSongIds(itemId);
                break;

            case 2: // playlist
                songIdList = MediaStoreHelper.getPlaylistSongIds(itemId);
                break;

            case 3: // artist
                songIdList = MediaStoreHelper.getArtistSongIds(itemId);
                break;

            case 4: // genre
                songIdList = MediaStoreHelper.getGenreAudioIds(itemId);
                break;
        }

        if (songIdList != null && !songIdList.isEmpty()) {
            PlaybackManager.saveQueue("");
            for (String songId : songIdList) {
                // Each id must parse as an int. A non-numeric or out-of-range value makes parseInt
                // throw NumberFormatException.
                int id = Integer.parseInt(songId);
                PlaybackManager.appendToQueue(id);
            }

            Random r = new Random();
            // nextInt(size) picks an index from 0 to size - 1. With 5 ids it returns 0 to 4, and
            // that song is opened after shuffle is enabled.
            int playSongIndex = r.nextInt(songIdList.size());
            PlaybackManager.enableShuffle();

            int id = Integer.parseInt(songIdList.get(playSongIndex));
            openPlayer(id);
        } else {
            // A null or empty id list shows a toast and leaves the queue untouched.
            ToastUtils.show(activity, activity.getString(R.string.msg_no_item_to_play));
        }
    }
}
