/*
 * Binds a RecentlyFragment's views and click handlers to its inflated layout and undoes that
 * binding later. The constructor runs the parent binding first. It then looks up five required
 * views by id, casts each to its declared type and stores it on the fragment. Last, it gives the
 * play-all and shuffle buttons debounced click listeners. Both buttons call the same onPlayClick
 * with the clicked view cast to FancyButton. unbind must run exactly once after construction: it
 * clears the fragment fields, detaches both listeners and then lets the parent release its own
 * bindings.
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

public class RecentlyFragment_ViewBinding extends MasterFragment_ViewBinding {
  public RecentlyFragment target;

  /**
   * The button views are kept only here, since the fragment has no fields for them, so that unbind
   * can reach them to detach their listeners.
   */
  public View viewBtnPlayAll;

  public View viewBtnPlayShuffle;

  public RecentlyFragment_ViewBinding(final RecentlyFragment target, View source) {
    super(target, source);
    this.target = target;
    // Each lookup throws with the quoted field description when the layout lacks the id, and
    // castView throws the same way when the view is not the expected class.
    target.textViewTotalSong = Utils.castView(Utils.findRequiredView(source, R.id.textViewTotalSong, "field 'textViewTotalSong'"), R.id.textViewTotalSong,
        "field 'textViewTotalSong'", TextView.class);
    target.textViewTotalDuration = Utils.castView(Utils.findRequiredView(source, R.id.textViewTotalDuration, "field 'textViewTotalDuration'"), R.id.textViewTotalDuration,
        "field 'textViewTotalDuration'", TextView.class);
    target.shimmerFrameLayout = Utils.castView(Utils.findRequiredView(source, R.id.shimmerFrameLayout, "field 'shimmerFrameLayout'"), R.id.shimmerFrameLayout,
        "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
    target.recyclerViewSongList = Utils.castView(Utils.findRequiredView(source, R.id.recyclerViewSongList, "field 'recyclerViewSongList'"), R.id.recyclerViewSongList,
        "field 'recyclerViewSongList'", RecyclerView.class);
    target.textViewItemNotFound = Utils.castView(Utils.findRequiredView(source, R.id.textViewItemNotFound, "field 'textViewItemNotFound'"), R.id.textViewItemNotFound,
        "field 'textViewItemNotFound'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnPlayAll, "method 'onPlayClick'");
    viewBtnPlayAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // castParam turns the clicked view into a FancyButton, so a view of another class at this
        // id fails on click, not at bind time.
        target.onPlayClick(Utils.castParam(clickedView, "doClick", 0, "onPlayClick", 0, FancyButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPlayShuffle, "method 'onPlayClick'");
    viewBtnPlayShuffle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPlayClick(Utils.castParam(clickedView, "doClick", 0, "onPlayClick", 0, FancyButton.class));
      }
    });
  }

  @Override
  public void unbind() {
    RecentlyFragment target = this.target;
    // A second unbind throws instead of returning quietly, because target is already null after
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTotalSong = null;
    target.textViewTotalDuration = null;
    target.shimmerFrameLayout = null;
    target.recyclerViewSongList = null;
    target.textViewItemNotFound = null;

    // Each anonymous listener captures the fragment, so detaching it stops a view that lives
    // longer than the binding from holding the fragment.
    viewBtnPlayAll.setOnClickListener(null);
    viewBtnPlayAll = null;
    viewBtnPlayShuffle.setOnClickListener(null);
    viewBtnPlayShuffle = null;

    // The parent is unbound after this class's fields and listeners are cleared.
    super.unbind();
  }
}
