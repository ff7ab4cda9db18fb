/*
 * Fills the loading row holder's progress bar from the inflated view by id when constructed;
 * unbind drops both that reference and the holder.
 */
package com.valbelor.mp3player.mp4video.adapter;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.valbelor.mp3player.mp4video.R;

import butterknife.internal.Utils;

public class AddSongListAdapter$LoadingViewHolder_ViewBinding implements Unbinder {
  public AddSongListAdapter.LoadingViewHolder target;

  public AddSongListAdapter$LoadingViewHolder_ViewBinding(AddSongListAdapter.LoadingViewHolder target,
      View source) {
    this.target = target;

    target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    AddSongListAdapter.LoadingViewHolder target = this.target;
    // A second unbind call fails here, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
