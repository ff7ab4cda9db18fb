/*
 * Builds a paged, checkable list of every song and saves the ticked ones into one playlist.
 * onViewCreated resets the paging state and requests the first page. loadSongs then runs a
 * TrackListLoader on AsyncTaskRunner's background thread and appends each page on the main thread.
 * The scroll listener and the adapter's listener both hold this fragment, and save reads
 * selectedSongIds before popping the back stack.
 */
package com.valbelor.mp3player.mp4video.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valbelor.mp3player.mp4video.R;
import com.valbelor.mp3player.mp4video.adapter.AddSongListAdapter;

import java.util.ArrayList;
import java.util.List;

import app.media.MediaStoreHelper;
import app.media.Song;
import app.tracks.AsyncTaskRunner;
import app.tracks.TrackListLoader;
import app.ui.handlers.AddSongScrollListener;
import app.ui.handlers.SecondaryFragment;
import butterknife.ButterKnife;
import listeners.ScrollChangeListener;
import utils.ToastUtils;

/**
 * Lists all songs, page by page, with a check box each; Save adds the ticked songs to the
 * playlist given by the arguments playlistId and playlistName.
 */
@SuppressLint("NonConstantResourceId")
public class AddSongToPlaylistFragment extends SecondaryFragment {

    public RecyclerView recyclerViewSongList;

    public AddSongListAdapter adapter;
    /**
     * Ids are kept as strings. save parses each one with Long.parseLong, so every entry must be a
     * decimal number.
     */
    public final List<String> selectedSongIds = new ArrayList<>();
    /**
     * Set while a page request is in flight, so overlapping scroll events start no second request.
     */
    public boolean isLoading;
    /**
     * Set once a page comes back empty or null. After that, loadSongs never requests again.
     */
    public boolean reachedEnd;
    /**
     * The number of the last page requested. It starts at 0, so the first request asks for page 1.
     */
    public int page;
    public long playlistId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_song_playlist, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // With no playlistId argument, Bundle.getLong gives 0.
        playlistId = args.getLong("playlistId");
        ((TextView) view.findViewById(R.id.textViewPlaylistName)).setText(args.getString("playlistName"));
        view.findViewById(R.id.btnSaveSongToPlaylist).setOnClickListener(v -> save());
        recyclerViewSongList = view.findViewById(R.id.recyclerViewSongList);
        // Reset on every view creation, so a recreated view starts again from page 1 with an empty
        // list.
        isLoading = false;
        reachedEnd = false;
        page = 0;
        adapter = new AddSongListAdapter(activity, new ArrayList<>());
        adapter.listener = new ScrollChangeListener(this);
        recyclerViewSongList.setAdapter(adapter);
        recyclerViewSongList.addOnScrollListener(new AddSongScrollListener(this));
        loadSongs();
    }

    /**
     * Appends the next page of songs; an empty page ends the list.
     */
    public void loadSongs() {
        // Returns at once while a load is running or after the end is reached.
        if (isLoading || reachedEnd) {
            return;
        }
        isLoading = true;
        // Incremented before the request. A page that fails is not retried, because its null
        // result counts as the end.
        page++;
        new AsyncTaskRunner<List<Song>>().execute(new TrackListLoader(Song.CONTENT_URI, page), new AsyncTaskRunner.Callback<List<Song>>() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public void onPostExecute(List<Song> songs) {
                // A null result is what AsyncTaskRunner hands back when the loader throws.
                if (songs == null || songs.isEmpty()) {
                    reachedEnd = true;
                } else {
                    // The old size is the insert position. For example, with 20 rows and 20 new
                    // songs, rows 20 to 39 are announced.
                    int start = adapter.songs.size();
                    adapter.songs.addAll(songs);
                    adapter.notifyItemRangeInserted(start, songs.size());
                }
                // Cleared on the main thread only after the rows are added, so the next scroll can
                // ask for the following page.
                isLoading = false;
            }
        });
    }

    /**
     * Adds the ticked songs to the playlist and goes back.
     */
    public void save() {
        long[] ids = new long[selectedSongIds.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = Long.parseLong(selectedSongIds.get(i));
        }
        // An empty selection skips the store call. The toast shows only when addToPlaylist returns
        // true, with the count of ids.
        if (ids.length > 0 && MediaStoreHelper.addToPlaylist(ids, playlistId)) {
            ToastUtils.show(activity, activity.getString(R.string.msg_added_to_playlist, ids.length));
        }
        // Goes back in every case, including an empty selection or a failed add.
        activity.navController.popBackStack();
    }
}
