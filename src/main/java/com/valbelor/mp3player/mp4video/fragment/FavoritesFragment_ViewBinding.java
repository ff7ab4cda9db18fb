/*
 * Connects FavoritesFragment to its inflated layout. The constructor looks up each required view,
 * casts it and stores it in the fragment's fields, then routes clicks on both play buttons to
 * onPlayClick through debouncing listeners. unbind reverses this, clearing fields and listeners
 * before the parent binding releases its own, and may run only once.
 */
package com.valbelor.mp3player.mp4video.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.valbelor.mp3player.mp4video.R;

import mehdi.sakout.fancybuttons.FancyButton;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class FavoritesFragment_ViewBinding extends MasterFragment_ViewBinding {
  public FavoritesFragment target;

  public View playAllButton;

  public View playShuffleButton;

  public FavoritesFragment_ViewBinding(final FavoritesFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredView throws when an id is absent from the layout, so a missing view fails at
    // bind time.
    target.textViewTotalSong = Utils.castView(Utils.findRequiredView(source, R.id.textViewTotalSong, "field 'textViewTotalSong'"), R.id.textViewTotalSong, "field 'textViewTotalSong'", TextView.class);
    target.textViewTotalDuration = Utils.castView(Utils.findRequiredView(source, R.id.textViewTotalDuration, "field 'textViewTotalDuration'"), R.id.textViewTotalDuration, "field 'textViewTotalDuration'", TextView.class);
    target.shimmerFrameLayout = Utils.castView(Utils.findRequiredView(source, R.id.shimmerFrameLayout, "field 'shimmerFrameLayout'"), R.id.shimmerFrameLayout, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
    target.recyclerViewSongList = Utils.castView(Utils.findRequiredView(source, R.id.recyclerViewSongList, "field 'recyclerViewSongList'"), R.id.recyclerViewSongList, "field 'recyclerViewSongList'", RecyclerView.class);
    target.textViewItemNotFound = Utils.castView(Utils.findRequiredView(source, R.id.textViewItemNotFound, "field 'textViewItemNotFound'"), R.id.textViewItemNotFound, "field 'textViewItemNotFound'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnPlayAll, "method 'onPlayClick'");
    playAllButton = view;
    // Both buttons share onPlayClick, which tells them apart by id. The clicked view is cast to
    // FancyButton first, and rapid repeat clicks are dropped by the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayClick(Utils.castParam(p0, "doClick", 0, "onPlayClick", 0, FancyButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPlayShuffle, "method 'onPlayClick'");
    playShuffleButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayClick(Utils.castParam(p0, "doClick", 0, "onPlayClick", 0, FancyButton.class));
      }
    });
  }

  @Override
  public void unbind() {
    FavoritesFragment target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.textViewTotalSong = null;
    target.textViewTotalDuration = null;
    target.shimmerFrameLayout = null;
    target.recyclerViewSongList = null;
    target.textViewItemNotFound = null;
    // The listeners are detached because each one holds a reference to the fragment.
    playAllButton.setOnClickListener(null);
    playAllButton = null;
    playShuffleButton.setOnClickListener(null);
    playShuffleButton = null;

    super.unbind();
  }
}
