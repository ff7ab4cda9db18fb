/*
 * Connects HomePlaylistFragment's view fields and click handlers to its inflated layout, and later
 * undoes that. The constructor runs the parent binding first, then finds each required view by id,
 * casts it to the field's type and assigns it to the fragment. Four clickable views get debouncing
 * listeners that call the fragment's handlers, and those views are kept so unbind can detach them.
 * unbind clears the fragment's fields and listeners, then the parent's; a second call throws.
 */
package com.valbelor.mp3player.mp4video.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valbelor.mp3player.mp4video.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class HomePlaylistFragment_ViewBinding extends MasterFragment_ViewBinding {
  /**
   * Non-null while bound. unbind sets it to null, which marks the binding as cleared.
   */
  public HomePlaylistFragment target;

  /**
   * This and the next three view fields are held only so unbind can remove their click listeners.
   */
  public View newPlaylistView;

  public View newPlaylistExView;

  public View recentlyPlayedView;

  public View favoritesView;

  public HomePlaylistFragment_ViewBinding(final HomePlaylistFragment target, View source) {
    // The parent binding runs first, so its fields are set before this class adds its own.
    super(target, source);
    this.target = target;

    // findRequiredView fails with an exception naming the field when the id is missing from the
    // layout, and castView fails the same way when the view has a different type.
    target.linearLayoutNoContent = Utils.castView(Utils.findRequiredView(source, R.id.linearLayoutNoContent, "field 'linearLayoutNoContent'"), R.id.linearLayoutNoContent, "field 'linearLayoutNoContent'", LinearLayout.class);
    target.textViewPlaylistCount = Utils.castView(Utils.findRequiredView(source, R.id.textViewPlaylistCount, "field 'textViewPlaylistCount'"), R.id.textViewPlaylistCount, "field 'textViewPlaylistCount'", TextView.class);
    target.textViewNumberOfSongsRecently = Utils.castView(Utils.findRequiredView(source, R.id.textViewNumberOfSongsRecently, "field 'textViewNumberOfSongsRecently'"), R.id.textViewNumberOfSongsRecently, "field 'textViewNumberOfSongsRecently'", TextView.class);
    target.textViewNumberOfSongFavorites = Utils.castView(Utils.findRequiredView(source, R.id.textViewNumberOfSongFavorites, "field 'textViewNumberOfSongFavorites'"), R.id.textViewNumberOfSongFavorites, "field 'textViewNumberOfSongFavorites'", TextView.class);
    target.recyclerViewPlaylist = Utils.castView(Utils.findRequiredView(source, R.id.recyclerViewPlaylist, "field 'recyclerViewPlaylist'"), R.id.recyclerViewPlaylist, "field 'recyclerViewPlaylist'", RecyclerView.class);
    target.progressBarLoading = Utils.castView(Utils.findRequiredView(source, R.id.progressBarLoading, "field 'progressBarLoading'"), R.id.progressBarLoading, "field 'progressBarLoading'", ProgressBar.class);
    target.linearLayoutBannerAd = Utils.castView(Utils.findRequiredView(source, R.id.linearLayoutBannerAd, "field 'linearLayoutBannerAd'"), R.id.linearLayoutBannerAd, "field 'linearLayoutBannerAd'", LinearLayout.class);
    View view;
    // btnNewPlaylist and btnNewPlaylistEx both open the create-playlist dialog through
    // onNewPlaylistClick. The debouncing listener drops further clicks that arrive before it
    // re-arms, so a quick double tap opens one dialog.
    view = Utils.findRequiredView(source, R.id.btnNewPlaylist, "method 'onNewPlaylistClick'");
    newPlaylistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewPlaylistClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNewPlaylistEx, "method 'onNewPlaylistClick'");
    newPlaylistExView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewPlaylistClick();
      }
    });
    // Opens the recently played screen through the fragment's handler.
    view = Utils.findRequiredView(source, R.id.imageViewRecentlyPlayed, "method 'onRecentlyPlayedClick'");
    recentlyPlayedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecentlyPlayedClick();
      }
    });
    // Opens the favourites screen through the fragment's handler.
    view = Utils.findRequiredView(source, R.id.imageViewFavorites, "method 'onFavoritesClick'");
    favoritesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFavoritesClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing the field, so the fields can still be reset after
    // the cleared marker is set.
    HomePlaylistFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null, which is why its asynchronous callbacks
    // test progressBarLoading before using it.
    target.linearLayoutNoContent = null;
    target.textViewPlaylistCount = null;
    target.textViewNumberOfSongsRecently = null;
    target.textViewNumberOfSongFavorites = null;
    target.recyclerViewPlaylist = null;
    target.progressBarLoading = null;
    target.linearLayoutBannerAd = null;

    // Each listener is removed before its view reference is dropped, so the views no longer call
    // into the fragment.
    newPlaylistView.setOnClickListener(null);
    newPlaylistView = null;
    newPlaylistExView.setOnClickListener(null);
    newPlaylistExView = null;
    recentlyPlayedView.setOnClickListener(null);
    recentlyPlayedView = null;
    favoritesView.setOnClickListener(null);
    favoritesView = null;

    // The parent is unbound last, the reverse of the constructor's order.
    super.unbind();
  }
}
