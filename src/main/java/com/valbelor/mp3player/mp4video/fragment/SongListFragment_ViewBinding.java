/*
 * Connects SongListFragment's @BindView fields and click methods to the views of the inflated
 * layout, and undoes this in unbind. The constructor lets the parent binding run first, then looks
 * up each id in the source view, casts the view to the field's type and assigns it. It also
 * attaches debouncing click listeners that call onShuffleAllClick or onAddSongClick. The three
 * clicked views are kept so unbind can detach their listeners. unbind must be called only once,
 * and afterwards the fragment's view fields are null.
 */
package com.valbelor.mp3player.mp4video.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.valbelor.mp3player.mp4video.R;

import mehdi.sakout.fancybuttons.FancyButton;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class SongListFragment_ViewBinding extends MasterFragment_ViewBinding {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  public SongListFragment target;

  public View shuffleAllClickView;

  public View addSongClickView;

  /**
   * btnAddSong has no fragment field, so this is the only reference unbind has to it.
   */
  public View addSongMenuClickView;

  public SongListFragment_ViewBinding(final SongListFragment target, View source) {
    // The parent binding runs first, before this class assigns its own fields.
    super(target, source);

    this.target = target;

    // findRequiredView throws if the id is missing from the layout, and castView throws if the
    // view is not of the given class. A layout mismatch therefore fails here rather than showing
    // up later as a null field.
    target.nestedScrollView = Utils.castView(Utils.findRequiredView(source, R.id.nestedScrollView, "field 'nestedScrollView'"), R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.imageViewCover = Utils.castView(Utils.findRequiredView(source, R.id.imageViewCover, "field 'imageViewCover'"), R.id.imageViewCover, "field 'imageViewCover'", ImageView.class);
    target.textViewName = Utils.castView(Utils.findRequiredView(source, R.id.textViewName, "field 'textViewName'"), R.id.textViewName, "field 'textViewName'", TextView.class);
    target.textViewItemCount = Utils.castView(Utils.findRequiredView(source, R.id.textViewItemCount, "field 'textViewItemCount'"), R.id.textViewItemCount, "field 'textViewItemCount'", TextView.class);
    target.textViewDuration = Utils.castView(Utils.findRequiredView(source, R.id.textViewDuration, "field 'textViewDuration'"), R.id.textViewDuration, "field 'textViewDuration'", TextView.class);
    target.recyclerViewSongList = Utils.castView(Utils.findRequiredView(source, R.id.recyclerViewSongList, "field 'recyclerViewSongList'"), R.id.recyclerViewSongList, "field 'recyclerViewSongList'", RecyclerView.class);
    target.linearLayoutNoContent = Utils.castView(Utils.findRequiredView(source, R.id.linearLayoutNoContent, "field 'linearLayoutNoContent'"), R.id.linearLayoutNoContent, "field 'linearLayoutNoContent'", LinearLayout.class);
    target.progressBarLoading = Utils.castView(Utils.findRequiredView(source, R.id.progressBarLoading, "field 'progressBarLoading'"), R.id.progressBarLoading, "field 'progressBarLoading'", ProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnShuffleAll, "field 'btnShuffleAll' and method 'onShuffleAllClick'");
    target.btnShuffleAll = Utils.castView(view, R.id.btnShuffleAll, "field 'btnShuffleAll'", FancyButton.class);
    shuffleAllClickView = view;
    // DebouncingOnClickListener drops repeated clicks fired in quick succession, so a double tap
    // does not shuffle twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onShuffleAllClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAddSong1, "field 'btnAddSong1' and method 'onAddSongClick'");
    target.btnAddSong1 = Utils.castView(view, R.id.btnAddSong1, "field 'btnAddSong1'", FancyButton.class);
    addSongClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAddSongClick();
      }
    });
    target.shimmerFrameLayout = Utils.castView(Utils.findRequiredView(source, R.id.shimmerFrameLayout, "field 'shimmerFrameLayout'"), R.id.shimmerFrameLayout, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
    // Bound only for its click; both add-song views call the same method.
    view = Utils.findRequiredView(source, R.id.btnAddSong, "method 'onAddSongClick'");
    addSongMenuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAddSongClick();
      }
    });
  }

  @Override
  public void unbind() {
    SongListFragment target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the fields lets the destroyed views be released while the fragment instance lives
    // on.
    target.nestedScrollView = null;
    target.imageViewCover = null;
    target.textViewName = null;
    target.textViewItemCount = null;
    target.textViewDuration = null;
    target.recyclerViewSongList = null;
    target.linearLayoutNoContent = null;
    target.progressBarLoading = null;
    target.btnShuffleAll = null;
    target.btnAddSong1 = null;
    target.shimmerFrameLayout = null;

    // Listeners are removed because each anonymous listener holds target, so the views would
    // otherwise keep the fragment reachable.
    shuffleAllClickView.setOnClickListener(null);
    shuffleAllClickView = null;
    addSongClickView.setOnClickListener(null);
    addSongClickView = null;
    addSongMenuClickView.setOnClickListener(null);
    addSongMenuClickView = null;

    // Parent bindings are released last.
    super.unbind();
  }
}
