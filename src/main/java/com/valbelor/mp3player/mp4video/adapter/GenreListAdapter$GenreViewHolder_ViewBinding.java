/*
 * Binds a genre row holder to its inflated view. The constructor finds three required child views
 * by id and stores each in the holder, and unbind clears them once, throwing on a second call.
 */
package com.valbelor.mp3player.mp4video.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.gmclib.view.SquareImageView;
import com.valbelor.mp3player.mp4video.R;

import butterknife.internal.Utils;

public class GenreListAdapter$GenreViewHolder_ViewBinding implements Unbinder {
  public GenreListAdapter.GenreViewHolder target;

  public GenreListAdapter$GenreViewHolder_ViewBinding(GenreListAdapter.GenreViewHolder target,
      View source) {
    this.target = target;

    // The artwork view is cast to SquareImageView, so the layout must use that class for this id
    // or construction throws.
    target.imageViewGenreArt = Utils.castView(Utils.findRequiredView(source, R.id.imageViewGenreArt, "field 'imageViewGenreArt'"), R.id.imageViewGenreArt, "field 'imageViewGenreArt'", SquareImageView.class);
    target.textViewGenreName = Utils.castView(Utils.findRequiredView(source, R.id.textViewGenreName, "field 'textViewGenreName'"), R.id.textViewGenreName, "field 'textViewGenreName'", TextView.class);
    target.textViewNumOfTracks = Utils.castView(Utils.findRequiredView(source, R.id.textViewNumOfTracks, "field 'textViewNumOfTracks'"), R.id.textViewNumOfTracks, "field 'textViewNumOfTracks'", TextView.class);
  }

  @Override
  public void unbind() {
    GenreListAdapter.GenreViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first is what makes a second unbind throw.
    this.target = null;

    target.imageViewGenreArt = null;
    target.textViewGenreName = null;
    target.textViewNumOfTracks = null;
  }
}
