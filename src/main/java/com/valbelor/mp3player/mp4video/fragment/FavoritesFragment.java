/*
 * Shows the user's favourite songs as a paged list. The favourite count is read from the MediaMeta
 * table first. Then loadNextPage fetches one page at a time on a background runner and appends it
 * to the adapter until the adapter holds expectedItemCount items. Paging state lives in isLoading,
 * isLastPage and pageNumber, so updateSongCount must run before the first page to set the target
 * count. Deleting a song removes it from the list and from MediaMeta, and the play buttons turn
 * the listed ids into the playback queue.
 */
package com.valbelor.mp3player.mp4video.fragment;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.valbelor.mp3player.mp4video.R;
import com.valbelor.mp3player.mp4video.adapter.HomeSongListAdapter;
import com.valbelor.mp3player.mp4video.model.MediaMeta;

import app.media.Song;
import app.player.PlaybackManager;
import app.tracks.AsyncTaskRunner;
import app.tracks.FavouritesDurationLoader;
import app.tracks.MediaListener;
import app.tracks.MediaQueryTask;
import app.ui.handlers.FavoritesItemListener;
import app.ui.handlers.FavoritesProgressListener;
import app.ui.handlers.FavoritesScrollListener;
import app.ui.handlers.SecondaryFragment;
import app.util.MediaUtils;
import db.Logger;
import utils.NetworkUtils;
import com.orm.SugarRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import mehdi.sakout.fancybuttons.FancyButton;

@SuppressLint("NonConstantResourceId")
public class FavoritesFragment extends SecondaryFragment implements MediaListener {
    public static final int INITIAL_PAGE = 0;

    @BindView(R.id.textViewTotalSong)
    public TextView textViewTotalSong;
    @BindView(R.id.textViewTotalDuration)
    public TextView textViewTotalDuration;
    @BindView(R.id.shimmerFrameLayout)
    public ShimmerFrameLayout shimmerFrameLayout;
    @BindView(R.id.recyclerViewSongList)
    public RecyclerView recyclerViewSongList;
    @BindView(R.id.textViewItemNotFound)
    public TextView textViewItemNotFound;

    public HomeSongListAdapter songListAdapter;
    /**
     * Set while a page request is in flight; loadNextPage will not start another until
     * onPostExecute clears it.
     */
    public boolean isLoading = false;
    public boolean isLastPage = false;
    public int pageNumber = INITIAL_PAGE;
    /**
     * Number of items the list should reach before paging stops; set from the favourite count and
     * raised by one when an extra row is inserted into the first page.
     */
    public int expectedItemCount;

    public FavoritesFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorites, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Throws NullPointerException before the parent teardown runs if onViewCreated never
        // created the adapter.
        Objects.requireNonNull(songListAdapter);
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only a granted result for request code 9001 starts loading, doing what onViewCreated
        // does when permission is already held.
        if (requestCode == 9001 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            updateSongCount();
            loadNextPage();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean hasCurrentSong = PlaybackManager.loadCurrentSong() != null;
        activity.setPlayerBarVisible(hasCurrentSong);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Paging state is reset because the same instance can get a new view; otherwise a
        // recreated view would keep isLastPage and skip loading.
        isLoading = false;
        isLastPage = false;
        pageNumber = INITIAL_PAGE;
        songListAdapter = new HomeSongListAdapter(this, new ArrayList<>());
        recyclerViewSongList.setAdapter(songListAdapter);

        songListAdapter.listener = new FavoritesItemListener(this);
        recyclerViewSongList.addOnScrollListener(new FavoritesScrollListener(this));

        if (MediaUtils.hasStoragePermissions(activity)) {
            updateSongCount();
            loadNextPage();
        }
    }

    @Override
    public void onMediaDeleted(Song song, boolean deleted) {
        Logger.log("onDelete %s", deleted);
        // Only a successful delete changes anything: the row leaves the adapter, matching
        // MediaMeta rows are removed by media id, and the count is refreshed.
        if (deleted) {
            songListAdapter.removeSong(song);
            SugarRecord.deleteAll(MediaMeta.class, "media_Id=?", String.valueOf(song.id));
            updateSongCount();
        }
    }

    public void onSongChanged(Song song) {
        try {
            songListAdapter.updateSong(song);

            // Scroll the list to the currently playing song
            Song newSong = PlaybackManager.loadCurrentSong();
            if (newSong != null) {
                List<String> songIds = songListAdapter.getSongIds();
                // Adapter ids are strings, so the current song id is converted before the lookup;
                // a song not in the list gives -1 and no scroll happens.
                int position = songIds.indexOf(String.valueOf(newSong.id));
                if (position >= 0) {
                    recyclerViewSongList.scrollToPosition(position);
                }
            }
        } catch (Exception ex) {
            Logger.log(ex.toString());
            ex.printStackTrace();
        }
    }

    public final void loadNextPage() {
        // Guards against overlapping requests and against fetching past the end; pageNumber is
        // incremented before the query, so the first request asks for page 1.
        if (isLoading || isLastPage) {
            return;
        }
        isLoading = true;
        pageNumber++;

        new AsyncTaskRunner<List<Song>>().execute(new MediaQueryTask(pageNumber, 2),
                new AsyncTaskRunner.Callback<List<Song>>() {
                    @Override
                    public void onPreExecute() {
                        textViewItemNotFound.setVisibility(View.GONE);
                        if (songListAdapter != null) {
                            songListAdapter.addLoadingItem();
                        }
                    }

                    @Override
                    public void onPostExecute(List<Song> songs) {
                        try {
                            songListAdapter.removeLoadingItem();
                            if (songs == null || songs.isEmpty()) {
                                isLastPage = true;
                                textViewItemNotFound.setVisibility(View.VISIBLE);
                            } else {
                                // On the first page, with a network connection, a blank Song with
                                // id 0 is inserted at position 1 and expectedItemCount is raised
                                // to count it. For example, 5 favourites in one page become 6 list
                                // items against an expected 6. Any page reaching here is
                                // non-empty, so index 1 is valid.
                                if (pageNumber == 1 && NetworkUtils.isConnected(activity)) {
                                    Song adPlaceholder = new Song();
                                    adPlaceholder.id = 0;
                                    songs.add(1, adPlaceholder);
                                    expectedItemCount++;
                                }
                                songListAdapter.addSongs(songs);
                                isLastPage = songListAdapter.getItemCount() >= expectedItemCount;
                                textViewItemNotFound.setVisibility(View.GONE);
                            }
                        } catch (Exception ignored) {
                        }
                        // Cleared after the try, so an exception thrown inside the callback does
                        // not leave loading blocked.
                        isLoading = false;
                    }
                });

    }

    @OnClick({R.id.btnPlayAll, R.id.btnPlayShuffle})
    public void onPlayClick(FancyButton button) {
        // The listed ids, joined with commas, become the saved queue. Play All starts at the first
        // id; Shuffle enables shuffle and starts at a random index from 0 to size-1. An empty list
        // does nothing.
        List<String> songIds = songListAdapter.getSongIds();
        if (!songIds.isEmpty()) {
            PlaybackManager.saveQueue(TextUtils.join(",", songIds));
            if (button.getId() == R.id.btnPlayAll) {
                openPlayer(Integer.parseInt(songIds.get(0)));
            } else {
                PlaybackManager.enableShuffle();
                Random random = new Random();
                openPlayer(Integer.parseInt(songIds.get(random.nextInt(songIds.size()))));
            }
        }
    }

    public final void updateSongCount() {
        // Counts MediaMeta rows whose is_favourite is above 0; loadNextPage compares the adapter
        // size with this value. The total duration is computed on a background runner and
        // delivered to FavoritesProgressListener.
        expectedItemCount = (int) SugarRecord.count(MediaMeta.class, "is_favourite > ?", new String[]{"0"});
        textViewTotalSong.setText(MediaUtils.formatPlurals(R.plurals._songs, expectedItemCount, expectedItemCount));

        new AsyncTaskRunner<Integer>().execute(new FavouritesDurationLoader(), new FavoritesProgressListener(this));
    }
}
