/*
 * Attaches an album row holder to its inflated view. The constructor finds four required child
 * views by id, checks each against its field's type and stores it, and unbind sets those fields
 * back to null. One binding supports exactly one unbind.
 */
package com.valbelor.mp3player.mp4video.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valbelor.mp3player.mp4video.R;

import butterknife.internal.Utils;

public class AlbumListAdapter$AlbumViewHolder_ViewBinding implements Unbinder {
  public AlbumListAdapter.AlbumViewHolder target;

  public AlbumListAdapter$AlbumViewHolder_ViewBinding(AlbumListAdapter.AlbumViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view is not of the cast type, so
    // layout mismatches fail when the holder is created.
    target.imageViewAlbumArt = Utils.castView(Utils.findRequiredView(source, R.id.imageViewAlbumArt, "field 'imageViewAlbumArt'"), R.id.imageViewAlbumArt, "field 'imageViewAlbumArt'", ImageView.class);
    target.textViewAlbumName = Utils.castView(Utils.findRequiredView(source, R.id.textViewAlbumName, "field 'textViewAlbumName'"), R.id.textViewAlbumName, "field 'textViewAlbumName'", TextView.class);
    target.imageViewAlbumItemMoreOption = Utils.castView(Utils.findRequiredView(source, R.id.imageViewAlbumItemMoreOption, "field 'imageViewAlbumItemMoreOption'"), R.id.imageViewAlbumItemMoreOption, "field 'imageViewAlbumItemMoreOption'", ImageView.class);
    target.textViewNumOfTracks = Utils.castView(Utils.findRequiredView(source, R.id.textViewNumOfTracks, "field 'textViewNumOfTracks'"), R.id.textViewNumOfTracks, "field 'textViewNumOfTracks'", TextView.class);
  }

  @Override
  public void unbind() {
    AlbumListAdapter.AlbumViewHolder target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewAlbumArt = null;
    target.textViewAlbumName = null;
    target.imageViewAlbumItemMoreOption = null;
    target.textViewNumOfTracks = null;
  }
}
