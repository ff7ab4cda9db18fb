/*
 * Wires a song row holder to its inflated view. The constructor looks up six required child views
 * by id, casts each to its field's type and stores it in the holder, and unbind nulls those fields
 * again. Binding must come first, and unbind may run only once per binding.
 */
package com.valbelor.mp3player.mp4video.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valbelor.mp3player.mp4video.R;

import butterknife.internal.Utils;

public class AddSongListAdapter$SongViewHolder_ViewBinding implements Unbinder {
  public AddSongListAdapter.SongViewHolder target;

  public AddSongListAdapter$SongViewHolder_ViewBinding(AddSongListAdapter.SongViewHolder target,
      View source) {
    this.target = target;

    // Butter Knife's findRequiredView throws when the id is absent from the row, and castView
    // throws when the view has another type, so a layout change shows up here at bind time.
    target.textViewSongName = Utils.castView(Utils.findRequiredView(source, R.id.textViewSongName, "field 'textViewSongName'"), R.id.textViewSongName, "field 'textViewSongName'", TextView.class);
    target.textViewSongArtist = Utils.castView(Utils.findRequiredView(source, R.id.textViewSongArtist, "field 'textViewSongArtist'"), R.id.textViewSongArtist, "field 'textViewSongArtist'", TextView.class);
    target.textViewSongDuration = Utils.castView(Utils.findRequiredView(source, R.id.textViewSongDuration, "field 'textViewSongDuration'"), R.id.textViewSongDuration, "field 'textViewSongDuration'", TextView.class);
    target.textViewSongExt = Utils.castView(Utils.findRequiredView(source, R.id.textViewSongExt, "field 'textViewSongExt'"), R.id.textViewSongExt, "field 'textViewSongExt'", TextView.class);
    target.textViewSongBitrate = Utils.castView(Utils.findRequiredView(source, R.id.textViewSongBitrate, "field 'textViewSongBitrate'"), R.id.textViewSongBitrate, "field 'textViewSongBitrate'", TextView.class);
    target.checkBoxSelected = Utils.castView(Utils.findRequiredView(source, R.id.checkBoxSelected, "field 'checkBoxSelected'"), R.id.checkBoxSelected, "field 'checkBoxSelected'", CheckBox.class);
  }

  @Override
  public void unbind() {
    AddSongListAdapter.SongViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind throw above.
    this.target = null;

    target.textViewSongName = null;
    target.textViewSongArtist = null;
    target.textViewSongDuration = null;
    target.textViewSongExt = null;
    target.textViewSongBitrate = null;
    target.checkBoxSelected = null;
  }
}
