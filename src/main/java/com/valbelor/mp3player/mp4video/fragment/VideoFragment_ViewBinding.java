/*
 * Connects VideoFragment's layout views to its fields and click handlers, and clears them again on
 * unbind. The constructor looks up each required view by id and casts it to the field's type. It
 * attaches debounced click listeners that call onFullscreenClick and onToolbarIconMenuClick, and
 * keeps the clicked views so unbind can detach their listeners.
 */
package com.valbelor.mp3player.mp4video.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.valbelor.mp3player.mp4video.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VideoFragment_ViewBinding extends MasterFragment_ViewBinding {
  public VideoFragment fragment;

  public View fullscreenIconView;

  public View toolbarIconMenuView;

  public VideoFragment_ViewBinding(VideoFragment target, View source) {
    super(target, source);

    fragment = target;

    // findRequiredView throws, naming the field, if the id is missing from the layout.
    target.nestedScrollView = Utils.castView(Utils.findRequiredView(source, R.id.nestedScrollView, "field 'nestedScrollView'"), R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.playerView = Utils.castView(Utils.findRequiredView(source, R.id.playerView, "field 'playerView'"), R.id.playerView, "field 'playerView'", PlayerView.class);
    target.textViewPlayerVideoTitle = Utils.castView(Utils.findRequiredView(source, R.id.textViewPlayerVideoTitle, "field 'textViewPlayerVideoTitle'"), R.id.textViewPlayerVideoTitle, "field 'textViewPlayerVideoTitle'", TextView.class);
    target.recyclerViewVideoList = Utils.castView(Utils.findRequiredView(source, R.id.recyclerViewVideoList, "field 'recyclerViewVideoList'"), R.id.recyclerViewVideoList, "field 'recyclerViewVideoList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.exo_fullscreen_icon, "field 'exo_fullscreen_icon'");
    target.exo_fullscreen_icon = Utils.castView(view, R.id.exo_fullscreen_icon, "field 'exo_fullscreen_icon'", ImageView.class);
    fullscreenIconView = view;
    // The debouncing listener suppresses rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFullscreenClick();
      }
    });
    target.progressBarLoading = Utils.castView(Utils.findRequiredView(source, R.id.progressBarLoading, "field 'progressBarLoading'"), R.id.progressBarLoading, "field 'progressBarLoading'", ProgressBar.class);
    // The toolbar icon is optional: a plain findViewById, with the listener attached only when the
    // view exists, matching @Optional on the handler.
    view = source.findViewById(R.id.toolbarIconMenu);
    if (view != null) {
      toolbarIconMenuView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onToolbarIconMenuClick();
        }
      });
    }
  }

  @Override
  public void unbind() {
    VideoFragment target = fragment;
    // Clearing fragment makes a second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    fragment = null;

    target.nestedScrollView = null;
    target.playerView = null;
    target.textViewPlayerVideoTitle = null;
    target.recyclerViewVideoList = null;
    target.exo_fullscreen_icon = null;
    target.progressBarLoading = null;

    // The fullscreen icon is a required view, so it is always set; the toolbar icon may be absent
    // and is null-checked.
    fullscreenIconView.setOnClickListener(null);
    fullscreenIconView = null;
    if (toolbarIconMenuView != null) {
      toolbarIconMenuView.setOnClickListener(null);
      toolbarIconMenuView = null;
    }

    // The base class clears its own bindings after this class's are cleared.
    super.unbind();
  }
}
