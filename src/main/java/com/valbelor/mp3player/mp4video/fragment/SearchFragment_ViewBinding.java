/*
 * Binds SearchFragment's five view fields and its two click handlers to the inflated layout, and
 * releases them in unbind. The close-search view is stored as a fragment field and also given a
 * listener calling onCloseSearchClick. The back view only gets a listener calling onBackClick, so
 * this class keeps it just to detach it later. Each debounced listener captures the fragment.
 * unbind throws if called twice; otherwise it nulls the fields, detaches the listeners and then
 * hands over to the parent.
 */
package com.valbelor.mp3player.mp4video.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valbelor.mp3player.mp4video.R;

import mehdi.sakout.fancybuttons.FancyButton;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class SearchFragment_ViewBinding extends MasterFragment_ViewBinding {
  public SearchFragment target;

  /**
   * Kept so unbind can remove the close-search listener even after the fragment field is nulled.
   */
  public View viewFancyButtonCloseSearch;

  public View viewFancyButtonBack;

  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    super(target, source);
    this.target = target;
    target.editTextSearch = Utils.castView(Utils.findRequiredView(source, R.id.editTextSearch, "field 'editTextSearch'"), R.id.editTextSearch, "field 'editTextSearch'", EditText.class);
    View view;
    // One lookup serves both the field and the listener, so the description names both uses in any
    // missing-view error.
    view = Utils.findRequiredView(source, R.id.fancyButtonCloseSearch, "field 'fancyButtonCloseSearch' and method 'onCloseSearchClick'");
    target.fancyButtonCloseSearch = Utils.castView(view, R.id.fancyButtonCloseSearch, "field 'fancyButtonCloseSearch'", FancyButton.class);
    viewFancyButtonCloseSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCloseSearchClick();
      }
    });
    target.recyclerViewSongList = Utils.castView(Utils.findRequiredView(source, R.id.recyclerViewSongList, "field 'recyclerViewSongList'"), R.id.recyclerViewSongList, "field 'recyclerViewSongList'", RecyclerView.class);
    target.progressBarLoading = Utils.castView(Utils.findRequiredView(source, R.id.progressBarLoading, "field 'progressBarLoading'"), R.id.progressBarLoading, "field 'progressBarLoading'", ProgressBar.class);
    target.textViewItemNotFound = Utils.castView(Utils.findRequiredView(source, R.id.textViewItemNotFound, "field 'textViewItemNotFound'"), R.id.textViewItemNotFound, "field 'textViewItemNotFound'", TextView.class);
    // fancyButtonBack has no fragment field; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.fancyButtonBack, "method 'onBackClick'");
    viewFancyButtonBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    // Clearing target first makes any later unbind call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextSearch = null;
    target.fancyButtonCloseSearch = null;
    target.recyclerViewSongList = null;
    target.progressBarLoading = null;
    target.textViewItemNotFound = null;

    // Listeners are detached after the fragment fields are nulled but before the parent unbinds.
    viewFancyButtonCloseSearch.setOnClickListener(null);
    viewFancyButtonCloseSearch = null;
    viewFancyButtonBack.setOnClickListener(null);
    viewFancyButtonBack = null;

    super.unbind();
  }
}
