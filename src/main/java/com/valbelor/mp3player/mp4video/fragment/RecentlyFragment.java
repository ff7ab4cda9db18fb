/*
 * Lists the songs in the current playback queue. onViewCreated sets up the adapter and, when
 * storage permission is present, counts the queue and starts one background load. The loader's
 * full track list is filtered down to queued songs, in queue order, before it reaches the adapter,
 * and the first id and a random queued id are saved for the play-all and shuffle buttons.
 * isLoading and reachedEnd gate loadRecentSongs, so once a load finishes normally, later calls do
 * nothing until the view is recreated.
 */
package com.valbelor.mp3player.mp4video.fragment;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.media.Song;
import app.player.PlaybackManager;
import app.tracks.AllTracksLoader;
import app.tracks.AsyncTaskRunner;
import app.tracks.MediaListener;
import tracks.TotalDurationLoader;
import app.ui.handlers.RecentlyItemListener;
import app.ui.handlers.RecentlyScrollListener;
import app.ui.handlers.SecondaryFragment;
import app.ui.handlers.TotalDurationCallback;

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
import java.util.Objects;
import java.util.Random;

import mehdi.sakout.fancybuttons.FancyButton;

import app.util.MediaUtils;

import utils.NetworkUtils;

import com.orm.SugarRecord;

@SuppressLint("NonConstantResourceId")
public class RecentlyFragment extends SecondaryFragment implements MediaListener {

	/**
	 * Used both as the first index and as the zero fallback for the queue count.
	 */
	public static final int INITIAL_INDEX = 0;
	public HomeSongListAdapter adapter;
	/**
	 * isLoading blocks a second load while one is running; reachedEnd blocks any load after one
	 * has finished.
	 */
	public boolean isLoading;
	public boolean reachedEnd;
	@BindView(R.id.recyclerViewSongList)
	public RecyclerView recyclerViewSongList;
	@BindView(R.id.textViewTotalSong)
	public TextView textViewTotalSong;
	@BindView(R.id.textViewTotalDuration)
	public TextView textViewTotalDuration;
	@BindView(R.id.textViewItemNotFound)
	public TextView textViewItemNotFound;
	@BindView(R.id.shimmerFrameLayout)
	public ShimmerFrameLayout shimmerFrameLayout;
	public int queueSize;
	/**
	 * Both stay 0 until a load finds queued songs, so before that the play buttons pass 0.
	 */
	public int firstSongId = 0;
	public int randomSongId = 0;

	@Override
	public void onResume() {
		super.onResume();

		activity.setPlayerBarVisible(PlaybackManager.loadCurrentSong() != null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Reset for each new view so a recreated view can load again.
		isLoading = false;
		reachedEnd = false;

		adapter = new HomeSongListAdapter(this, new ArrayList<>());
		recyclerViewSongList.setAdapter(adapter);
		adapter.listener = new RecentlyItemListener(this);
		recyclerViewSongList.addOnScrollListener(new RecentlyScrollListener(this));

		// Without storage permission nothing loads; onRequestPermissionsResult runs the same two
		// steps once permission is granted.
		if (MediaUtils.hasStoragePermissions(activity)) {
			refreshQueue();
			loadRecentSongs();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_recently, container, false);
		unbinder = ButterKnife.bind(this, v);
		return v;
	}

	@Override
	public void onDestroyView() {
		// Throws NullPointerException before the parent's teardown if onViewCreated never set
		// adapter.
		Objects.requireNonNull(adapter);
		super.onDestroyView();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only the first result is checked; an empty grantResults array, from a cancelled
		// request, loads nothing.
		if (requestCode == 9001 && grantResults.length > 0 && grantResults[INITIAL_INDEX] == PackageManager.PERMISSION_GRANTED) {
			refreshQueue();
			loadRecentSongs();
		}
	}

	@Override
	public void onMediaDeleted(Song song, boolean deleted) {
		Logger.log("onDelete %s", deleted);
		// Only a confirmed deletion touches the list and the media_Id rows. refreshQueue then
		// re-reads the queue size and restarts the duration load.
		if (deleted) {
			adapter.removeSong(song);
			// Remove song from meta
			SugarRecord.deleteAll(MediaMeta.class, "media_Id=?", String.valueOf(song.id));
			refreshQueue();
		}
	}

	public final void loadRecentSongs() {
		// Both flags must be false. isLoading is set before the task starts, so a call made while
		// it runs returns at once.
		if (!isLoading && !reachedEnd) {
			isLoading = true;
			new AsyncTaskRunner<List<Song>>().execute(new AllTracksLoader(), new AsyncTaskRunner.Callback() {
				@Override
				public void onPreExecute() {
					textViewItemNotFound.setVisibility(View.GONE);
					// A loading row is shown until onPostExecute removes it.
					if (adapter != null) adapter.addLoadingItem();
				}

				@Override
				public void onPostExecute(Object result) {
					// result is treated as a List<Song>; a null result counts as empty below.
					List<Song> fullSongList = (List<Song>) result;
					try {
						adapter.removeLoadingItem();

						// A null or empty result ends loading for good and shows the empty
						// message.
						if (fullSongList == null || fullSongList.isEmpty()) {
							reachedEnd = true;
							textViewItemNotFound.setVisibility(View.VISIBLE);
						} else {
							List<Song> songs = new ArrayList<>();
							// Get songs from playing queue
							List<String> queue = PlaybackManager.getSongQueue();
							// Works on a copy so matched songs can be removed without changing the
							// loader's list. Each removal shortens later scans and keeps a
							// repeated queue id from adding the same Song object twice.
							List<Song> tempList = new ArrayList<>(fullSongList);
							if (queue != null) {
								// The outer loop follows queue order, so songs end up in playback
								// order, and queued ids with no matching song are skipped.
								// Example: queue ["7","3","9"] with songs 3 and 7 loaded gives [7,
								// 3].
								for (String item : queue) {
									for (Song song : tempList) {
										if (item.equals(String.valueOf(song.id))) {
											songs.add(song);
											tempList.remove(song);
											break;
										}
									}
								}
							}

							if (!songs.isEmpty()) {
								firstSongId = songs.get(0).id;
								// nextInt(size) returns 0 to size-1, always a valid index because
								// songs is non-empty; three matches give an index from 0 to 2.
								// Both ids are taken before the placeholder is inserted, so its id
								// 0 is never chosen.
								randomSongId = songs.get(new Random().nextInt(songs.size())).id;
							}

							if (!songs.isEmpty() && NetworkUtils.isConnected(activity)) {
								// Placeholder item with id 0 at position 1
								Song adPlaceholder = new Song();
								adPlaceholder.id = 0;
								// Index 1 is valid because songs has at least one element. With a
								// single song the placeholder goes last, so [7] becomes [7, 0].
								songs.add(1, adPlaceholder);
							}
							adapter.addSongs(songs);

							// AllTracksLoader returns every queued song at once, so one load is the
							// whole list.
							reachedEnd = true;

							// songs is empty here only when no queued id matched. No placeholder
							// was added in that case, and the empty message shows.
							textViewItemNotFound.setVisibility(songs.isEmpty() ? View.VISIBLE : View.GONE);
						}
					} catch (Exception ignored) {
					}
					// Reset after the catch, so a failure inside the try still lets a later call
					// load. reachedEnd may still be false in that case.
					isLoading = false;
				}
			});
		}
	}

	@OnClick
	public void onPlayClick(FancyButton fancyButton) {
		// Any button routed here other than btnPlayAll turns on shuffle and starts at
		// randomSongId.
		int id = fancyButton.getId();
		if (id == R.id.btnPlayAll) {
			openPlayer(firstSongId);
		} else {
			PlaybackManager.enableShuffle();
			openPlayer(randomSongId);
		}
	}

	public final void refreshQueue() {
		List<String> songQueue = PlaybackManager.getSongQueue();
		Logger.log("songQueue: %s", songQueue);
		// queueSize is the queue length, shown as the song count.
		queueSize = songQueue != null ? songQueue.size() : INITIAL_INDEX;
		textViewTotalSong.setText(MediaUtils.formatPlurals(R.plurals._songs, queueSize, queueSize));
		// The total duration is computed in the background and handed, with this fragment, to
		// TotalDurationCallback.
		new AsyncTaskRunner<Integer>().execute(new TotalDurationLoader(), new TotalDurationCallback(this));
	}

	/**
	 * Updates the adapter's copy of currentSong, then scrolls to the row whose id matches the song
	 * PlaybackManager reports as current, which may differ from the argument.
	 */
	public void scrollToCurrentSong(Song currentSong) {
		try {
			adapter.updateSong(currentSong);
			Song playingSong = PlaybackManager.loadCurrentSong();
			if (playingSong != null) {
				List<String> songIds = adapter.getSongIds();
				String currentId = String.valueOf(playingSong.id);
				int position = songIds.indexOf(currentId);
				// indexOf gives -1 when the id is not among the adapter's ids, and then no scroll
				// happens.
				if (position >= INITIAL_INDEX) {
					recyclerViewSongList.scrollToPosition(position);
				}
			}
		} catch (Exception e) {
			// Any failure in the update or the scroll is logged and printed, never thrown to the
			// caller.
			Logger.log(e.toString());
			e.printStackTrace();
		}
	}
}
