/*
 * Searches the device's songs for the text typed into a search box and lists the matches.
 * onCreateView inflates and binds the views. onViewCreated hides the progress, empty and close
 * views, attaches the text and editor-action handlers, focuses the box, shows the keyboard and
 * sets up an empty list adapter. onResume hides the action bar and reruns the search when the box
 * already holds text; onDestroyView shows the action bar again. search allows one load at a time
 * through isSearching: the list is cleared before the load and filled, or replaced by a not-found
 * message, after it.
 */
package com.valbelor.mp3player.mp4video.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valbelor.mp3player.mp4video.R;
import com.valbelor.mp3player.mp4video.adapter.HomeSongListAdapter;
import com.valbelor.mp3player.mp4video.model.MediaMeta;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import app.ui.handlers.SearchEditorActionListener;
import app.ui.handlers.SearchTextWatcher;
import app.ui.handlers.SearchItemListener;
import app.ui.handlers.SecondaryFragment;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.DividerItemDecoration;
import app.tracks.MediaListener;
import app.tracks.TrackSearchLoader;
import app.tracks.AsyncTaskRunner;
import app.media.Song;
import db.Logger;
import utils.StringUtils;
import keyboard.KeyboardUtils;
import com.orm.SugarRecord;

@SuppressLint("NonConstantResourceId")
public class SearchFragment extends SecondaryFragment implements MediaListener {
  @BindView(R.id.editTextSearch) public EditText editTextSearch;
  @BindView(R.id.fancyButtonCloseSearch) public FancyButton fancyButtonCloseSearch;
  @BindView(R.id.recyclerViewSongList) public RecyclerView recyclerViewSongList;
  @BindView(R.id.progressBarLoading) public ProgressBar progressBarLoading;
  @BindView(R.id.textViewItemNotFound) public TextView textViewItemNotFound;

  public HomeSongListAdapter songAdapter;
  /**
   * Set to true by search and cleared only in onPostExecute; while it is true, further search
   * calls return at once and their query is not searched.
   */
  public boolean isSearching;

  public static final int initialState;

  static {
    initialState = 0;
  }

  @Override
  public void onCreate(
    @Nullable Bundle savedInstanceState
  ) {
    super.onCreate(savedInstanceState);
  }

  @Nullable @Override public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState
  ) {
    View view = inflater.inflate(R.layout.fragment_search, container, false);
    this.unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override public void onDestroyView() {
    // Undoes the hide done in onResume before the parent tears the view down.
    ActionBar actionBarController = activity.getSupportActionBar();
    if(actionBarController != null) {
      actionBarController.show();
    }

    super.onDestroyView();
  }

  @Override public void onPrepareOptionsMenu(Menu menu) {
    setMenuItemsVisible(menu);
  }

  @Override public void onResume() {
    super.onResume();
    activity.setPlayerBarVisible(true);

    ActionBar actionBarController = activity.getSupportActionBar();
    if(actionBarController != null) {
      actionBarController.hide();
    }

    // Text still in the box when the fragment resumes starts a fresh load, so the list is rebuilt
    // instead of showing results loaded earlier.
    String query = editTextSearch.getText().toString();
    if(!StringUtils.isEmpty(query)) {
      KeyboardUtils.hideKeyboard(editTextSearch);
      search(query);
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    // Only the box and the list show at first; the other three views change state through the
    // search callbacks or the attached handlers.
    progressBarLoading.setVisibility(View.GONE);
    textViewItemNotFound.setVisibility(View.GONE);
    fancyButtonCloseSearch.setVisibility(View.GONE);

    editTextSearch.addTextChangedListener(new SearchTextWatcher(this));
    editTextSearch.setOnEditorActionListener(new SearchEditorActionListener(this));
    editTextSearch.requestFocus();
    KeyboardUtils.showKeyboard(editTextSearch);

    // The adapter starts empty; results arrive only through addSongs in onPostExecute.
    songAdapter = new HomeSongListAdapter(this, new ArrayList<>());
    recyclerViewSongList.setAdapter(songAdapter);
    DividerItemDecoration divider = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
    divider.setDrawable(ContextCompat.getDrawable(activity, R.drawable.bg_indicator));
    recyclerViewSongList.addItemDecoration(divider);

    songAdapter.listener = new SearchItemListener(this);
  }

  /**
   * Only deletions are handled. The song is removed from the results and its MediaMeta rows are
   * deleted by media id. deleted == false does nothing.
   */
  @Override public void onMediaDeleted(Song song, boolean deleted) {
    if(deleted) {
      songAdapter.removeSong(song);
      // The MediaMeta rows whose media_Id equals the song id as a string are deleted, e.g. song id
      // 42 matches "42".
      SugarRecord.deleteAll(MediaMeta.class, "media_Id=?", String.valueOf(song.id));
    }
  }

  public final void search(String query) {
    // A search already running makes this call a no-op and keeps that search's results.
    if(isSearching) return;
    isSearching = true;

    new AsyncTaskRunner<>().execute(new TrackSearchLoader(Song.CONTENT_URI, query), new AsyncTaskRunner.Callback() {
      @Override
      public void onPreExecute() {
        // The old results are cleared before the load starts, so they never sit next to the new
        // ones.
        songAdapter.songs.clear();
        songAdapter.notifyDataSetChanged();
        // progressBarLoading is null once the view binding is cleared by unbind, which the check
        // covers.
        if(progressBarLoading != null) {
          progressBarLoading.setVisibility(View.VISIBLE);
        }
      }

      @Override
      public void onPostExecute(Object result) {
        // A null or empty result from the loader shows the not-found text instead of rows.
        List<Song> songList = (List<Song>)result;
        try {
          if(songList != null && !songList.isEmpty()) {
            songAdapter.addSongs(songList);
            textViewItemNotFound.setVisibility(View.GONE);
          } else {
            textViewItemNotFound.setVisibility(View.VISIBLE);
          }
        } catch(Exception ex) {
          Logger.log(ex.toString());
          ex.printStackTrace();
        }

        // The flag is reset after the try block, so an exception while showing results is logged
        // but still leaves the next search able to run.
        isSearching = false;

        if(progressBarLoading != null) {
          progressBarLoading.setVisibility(View.GONE);
        }
      }
    });
  }

  @OnClick(R.id.fancyButtonBack) public void onBackClick() {
    // The keyboard is hidden before navigating back so it does not stay open over the previous
    // screen.
    KeyboardUtils.hideKeyboard(activity);
    activity.onBackPressed();
  }

  @OnClick(R.id.fancyButtonCloseSearch) public void onCloseSearchClick() {
    // Replaces the query with the R.string.empty resource; any reaction to the changed text is
    // left to the SearchTextWatcher attached in onViewCreated.
    editTextSearch.setText(R.string.empty);
  }
}
