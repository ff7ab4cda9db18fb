/*
 * Runs the home song screen: the total song count, a song list loaded page by page, play-all and
 * shuffle buttons, and handling after a song is deleted. refreshSongs sets songCount and
 * loadMoreSongs compares the adapter against it to find the end, so the two are called in that
 * order. The fields currentPage, isLoading, hasReachedEnd and songCount hold the paging state
 * shared by both, and onViewCreated resets the first three. onPlayClick queries the media store
 * directly for every music id, saves them as the playback queue, and opens the player on the first
 * id or a random one.
 */
package com.valbelor.mp3player.mp4video.fragment;

import app.media.MediaStoreHelper;
import app.media.Song;
import app.player.PlaybackManager;
import app.tracks.AsyncTaskRunner;
import app.tracks.DataRequest;
import app.tracks.MediaListener;
import app.tracks.TrackListLoader;
import app.ui.handlers.HomeSongItemListener;
import app.ui.handlers.HomeSongProgressListener;
import app.ui.handlers.HomeSongScrollListener;
import app.ui.handlers.SecondaryFragment;
import app.util.MediaUtils;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.valbelor.mp3player.mp4video.R;
import com.valbelor.mp3player.mp4video.adapter.HomeSongListAdapter;
import com.valbelor.mp3player.mp4video.model.MediaMeta;

import db.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import mehdi.sakout.fancybuttons.FancyButton;

import utils.NetworkUtils;

import com.orm.SugarRecord;

@SuppressLint("NonConstantResourceId")
public class HomeSongFragment extends SecondaryFragment implements MediaListener {

    /**
     * Used as the starting page and selected id, and as the "0" selection argument in onPlayClick.
     */
    public static final int INITIAL_POSITION = 0;
    @BindView(R.id.shimmerFrameLayout)
    public ShimmerFrameLayout shimmerFrameLayout;

    @BindView(R.id.textViewTotalSong)
    public TextView textViewTotalSong;

    @BindView(R.id.textViewTotalDuration)
    public TextView textViewTotalDuration;

    @BindView(R.id.recyclerViewSongList)
    public RecyclerView recyclerViewSongList;

    /**
     * currentPage counts the pages requested and is raised before each request, so the first
     * request asks for page 1. selectedSongId holds the id last passed to openPlayer.
     */
    public int currentPage, selectedSongId = 0;
    /**
     * isLoading stops a page request from starting while another is in flight. hasReachedEnd stops
     * all further requests once the list is complete.
     */
    public boolean isLoading, hasReachedEnd;
    /**
     * The media store song total, raised by one when the ad placeholder is inserted, and used to
     * detect the last page.
     */
    public int songCount;

    public HomeSongListAdapter songListAdapter;

    public HomeSongFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home_song, container, false);
        unbinder = ButterKnife.bind(HomeSongFragment.this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.log("onDestroyView");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // When the first result is a grant, the count and the first page are loaded.
        if (requestCode == 9001) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                refreshSongs();
                loadMoreSongs();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Logger.log("onResume");

        //refresh when get full permission
        if (MediaUtils.permissionGranted) {
            // The static flag is cleared before reloading, so a later resume does not reload again
            // until the flag is set anew.
            MediaUtils.permissionGranted = false;
            refreshSongs();
            loadMoreSongs();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Paging state is reset each time the view is created, because the fragment's fields
        // outlive its view.
        isLoading = hasReachedEnd = false;
        currentPage = INITIAL_POSITION;
        selectedSongId = INITIAL_POSITION;

        songListAdapter = new HomeSongListAdapter(this, new ArrayList<>());
        recyclerViewSongList.setAdapter(songListAdapter);
        songListAdapter.listener = new HomeSongItemListener(this);
        // The scroll listener receives the fragment so it can reach its paging state.
        recyclerViewSongList.addOnScrollListener(new HomeSongScrollListener(this));

        if (MediaUtils.hasStoragePermissions(activity)) {
            refreshSongs();
            loadMoreSongs();
        }
    }

    /**
     * Both buttons share this handler, and the clicked button's id picks play-all or shuffle. The
     * queue comes from a fresh media store query, not from the adapter's loaded pages.
     */
    @OnClick({R.id.btnPlayAll, R.id.btnPlayShuffle})
    public void onPlayClick(FancyButton fancyButton) {

        List<String> songIds = new ArrayList<>();
        Cursor cursor = null;

        String selection = null;
        String[] selectionArgs = null;
        if (Song.CONTENT_URI.equals(Song.CONTENT_URI)) {
            // Keeps rows whose IS_MUSIC value is not "0", leaving out audio not marked as music.
            selection = MediaStore.Audio.AudioColumns.IS_MUSIC + " != ?";
            selectionArgs = new String[]{INITIAL_POSITION + ""};
        }

        try {
            Uri uri = Song.CONTENT_URI;
            // Sorting by title ascending sets the queue order, so play-all starts at the first
            // title in that order.
            cursor = MediaStoreHelper.getContentResolver().query(uri, new String[]{"_id", MediaStore.MediaColumns.TITLE}, selection, selectionArgs,
                    MediaStore.MediaColumns.TITLE + " ASC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    songIds.add(cursor.getString(cursor.getColumnIndex("_id")));
                }
            }
        } catch (Exception e) {
            Logger.log(e.toString());
            e.printStackTrace();
        } finally {
            // The cursor is closed even if reading it failed, and a failure while closing is
            // ignored.
            try {
                if(cursor!=null) cursor.close();
            } catch (Exception e){
            }
        }

        // With no songs found, nothing is saved or played.
        if (songIds.isEmpty()) {
            return;
        }

        // The queue is stored as the ids joined by commas; for example, ids 12, 7 and 30 become
        // "12,7,30".
        PlaybackManager.saveQueue(TextUtils.join(",", songIds));

        // Play-all starts at the first id in title order. Shuffle turns on shuffle mode and starts
        // at a random index from 0 to size minus 1; for example, 5 songs give an index from 0 to
        // 4.
        if (fancyButton.getId() == R.id.btnPlayAll) {
            //play all
            selectedSongId = Integer.parseInt(songIds.get(0));
        } else {
            PlaybackManager.enableShuffle();

            //play shuffle
            Random random = new Random();
            int randomIndex = random.nextInt(songIds.size());
            selectedSongId = Integer.parseInt(songIds.get(randomIndex));
        }

        openPlayer(selectedSongId);
    }

    @Override
    public void onMediaDeleted(Song song, boolean isDeleted) {
        Logger.log("onDelete %s", isDeleted);

        if (isDeleted) {
            songListAdapter.removeSong(song);
            SugarRecord.deleteAll(MediaMeta.class, "media_Id=?", String.valueOf(song.id));
            refreshSongs();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void loadMoreSongs() {
        if (!isLoading && !hasReachedEnd) {
            isLoading = true;
            currentPage++;

            new AsyncTaskRunner<List<Object>>().execute(new TrackListLoader(Song.CONTENT_URI, currentPage), new AsyncTaskRunner.Callback() {
                @Override
                public void onPreExecute() {
                    // A loading row is shown while the page loads, and the result callback removes
                    // it first.
                    if (songListAdapter != null) {
                        songListAdapter.addLoadingItem();
                    }
                }

                @Override
                public void onPostExecute(Object response) {
                    List result = (List) response;
                    try {
                        songListAdapter.removeLoadingItem();
                        if (result == null || result.isEmpty()) {
                            // A null or empty page marks the end, so no further pages are
                            // requested.
                            hasReachedEnd = true;
                        } else {
                            // On the first page with a network connection, a placeholder Song with
                            // id 0 goes in at index 1, the second row. songCount grows by one so
                            // the end check counts it; for example, 100 songs become 101.
                            if(currentPage == 1 && NetworkUtils.isConnected(activity)){
                                Song adPlaceholder = new Song();
                                adPlaceholder.id = 0;
                                result.add(1, adPlaceholder);
                                songCount++;
                            }

                            songListAdapter.addSongs(result);
                            // The end is reached once the adapter holds at least songCount rows.
                            // For example, 101 rows against a songCount of 101 stops further
                            // loads.
                            hasReachedEnd = songListAdapter.getItemCount() >= songCount;
                        }
                    } catch (Exception e) {
                    }
                    // Cleared after the callback's work, even if it threw, so the next request can
                    // start.
                    isLoading = false;
                }
            });
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void refreshSongs() {
        // Runs on the calling thread. The later end-of-list check depends on this count.
        songCount = MediaStoreHelper.countMedia(Song.CONTENT_URI);
        textViewTotalSong.setText(MediaUtils.formatPlurals(R.plurals._songs, songCount, songCount));

        // A DataRequest for the song table runs in the background, and its result goes to
        // HomeSongProgressListener.
        new AsyncTaskRunner<Song>().execute(new DataRequest(Song.CONTENT_URI, 0, 0L), new HomeSongProgressListener(this));
    }

    @SuppressLint("NotifyDataSetChanged")
    public void highlightCurrentSong(Song currentSong) {
        try {
            songListAdapter.updateSong(currentSong);
            currentSong = PlaybackManager.loadCurrentSong();
            if (currentSong != null) {
                List<String> songIds = songListAdapter.getSongIds();
                String currentSongId = String.valueOf(currentSong.id);
                int currentSongIndex = songIds.indexOf(currentSongId);

                if (currentSongIndex >= 0) {
                    recyclerViewSongList.scrollToPosition(currentSongIndex);
                }
            }
            //else do nothing, no song playing yet.
        } catch (Exception e) {
            Logger.log(e.toString());
            e.printStackTrace();
        }
    }
}
