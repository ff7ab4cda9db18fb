/*
 * Connects HomeSongFragment's view fields and play buttons to its inflated layout, after the
 * parent binding. Each required view is looked up and cast. Both buttons call onPlayClick with the
 * clicked view cast to FancyButton, so the handler can read its id to pick play-all or shuffle.
 * unbind clears the fields and listeners, then the parent's, and throws if called a second time.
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

public class HomeSongFragment_ViewBinding extends MasterFragment_ViewBinding {
  /**
   * Non-null while bound; null after unbind, which marks the binding as cleared.
   */
  public HomeSongFragment target;

  /**
   * This and shuffleView are kept only so unbind can remove their click listeners.
   */
  public View playAllView;

  public View shuffleView;

  public HomeSongFragment_ViewBinding(final HomeSongFragment target, View source) {
    super(target, source);
    this.target = target;

    // A missing id or a view of the wrong type fails here with an exception naming the field.
    target.textViewTotalSong = Utils.castView(Utils.findRequiredView(source, R.id.textViewTotalSong, "field 'textViewTotalSong'"), R.id.textViewTotalSong, "field 'textViewTotalSong'", TextView.class);
    target.textViewTotalDuration = Utils.castView(Utils.findRequiredView(source, R.id.textViewTotalDuration, "field 'textViewTotalDuration'"), R.id.textViewTotalDuration, "field 'textViewTotalDuration'", TextView.class);
    target.shimmerFrameLayout = Utils.castView(Utils.findRequiredView(source, R.id.shimmerFrameLayout, "field 'shimmerFrameLayout'"), R.id.shimmerFrameLayout, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
    target.recyclerViewSongList = Utils.castView(Utils.findRequiredView(source, R.id.recyclerViewSongList, "field 'recyclerViewSongList'"), R.id.recyclerViewSongList, "field 'recyclerViewSongList'", RecyclerView.class);
    View view;
    // castParam passes the clicked view on as a FancyButton and throws if it is another type.
    view = Utils.findRequiredView(source, R.id.btnPlayAll, "method 'onPlayClick'");
    playAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayClick(Utils.castParam(p0, "doClick", 0, "onPlayClick", 0, FancyButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPlayShuffle, "method 'onPlayClick'");
    shuffleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayClick(Utils.castParam(p0, "doClick", 0, "onPlayClick", 0, FancyButton.class));
      }
    });
  }

  @Override
  public void unbind() {
    HomeSongFragment target = this.target;
    // Fails fast on a second unbind instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTotalSong = null;
    target.textViewTotalDuration = null;
    target.shimmerFrameLayout = null;
    target.recyclerViewSongList = null;

    // Listeners are detached before the view references are dropped.
    playAllView.setOnClickListener(null);
    playAllView = null;
    shuffleView.setOnClickListener(null);
    shuffleView = null;

    // The parent is unbound last, the reverse of the constructor's order.
    super.unbind();
  }
}
