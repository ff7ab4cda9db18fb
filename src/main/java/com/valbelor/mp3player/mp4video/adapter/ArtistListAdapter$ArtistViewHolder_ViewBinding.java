/*
 * Connects an artist row holder to its inflated view. The constructor finds five required child
 * views by id, casts each to the declared type and assigns it to the holder. unbind nulls all five
 * so the holder stops referencing the view, and it works once per binding.
 */
package com.valbelor.mp3player.mp4video.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valbelor.mp3player.mp4video.R;

import butterknife.internal.Utils;

public class ArtistListAdapter$ArtistViewHolder_ViewBinding implements Unbinder {
  public ArtistListAdapter.ArtistViewHolder target;

  public ArtistListAdapter$ArtistViewHolder_ViewBinding(ArtistListAdapter.ArtistViewHolder target,
      View source) {
    this.target = target;

    // Each line fails at construction with an exception naming the field if the row layout lacks
    // that id or the view has a different type.
    target.imageViewArtistArt = Utils.castView(Utils.findRequiredView(source, R.id.imageViewArtistArt, "field 'imageViewArtistArt'"), R.id.imageViewArtistArt, "field 'imageViewArtistArt'", ImageView.class);
    target.textViewArtistName = Utils.castView(Utils.findRequiredView(source, R.id.textViewArtistName, "field 'textViewArtistName'"), R.id.textViewArtistName, "field 'textViewArtistName'", TextView.class);
    target.imageViewArtistItemMoreOption = Utils.castView(Utils.findRequiredView(source, R.id.imageViewArtistItemMoreOption, "field 'imageViewArtistItemMoreOption'"), R.id.imageViewArtistItemMoreOption, "field 'imageViewArtistItemMoreOption'", ImageView.class);
    target.textViewNumOfTracks = Utils.castView(Utils.findRequiredView(source, R.id.textViewNumOfTracks, "field 'textViewNumOfTracks'"), R.id.textViewNumOfTracks, "field 'textViewNumOfTracks'", TextView.class);
    target.textViewNumOfAlbums = Utils.castView(Utils.findRequiredView(source, R.id.textViewNumOfAlbums, "field 'textViewNumOfAlbums'"), R.id.textViewNumOfAlbums, "field 'textViewNumOfAlbums'", TextView.class);
  }

  @Override
  public void unbind() {
    ArtistListAdapter.ArtistViewHolder target = this.target;
    // Nulling target first means a repeat unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewArtistArt = null;
    target.textViewArtistName = null;
    target.imageViewArtistItemMoreOption = null;
    target.textViewNumOfTracks = null;
    target.textViewNumOfAlbums = null;
  }
}
