/*
 * Wires the playlist row holder's art, name, more-option button and track-count views from the
 * inflated row and clears them on unbind. Construction throws at the first id that is missing or
 * bound to a view of another class. unbind is single use: it nulls target before the fields, so a
 * second call hits the null check and throws.
 */
package com.valbelor.mp3player.mp4video.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.gmclib.view.SquareImageView;
import com.valbelor.mp3player.mp4video.R;

import butterknife.internal.Utils;

public class PlaylistAdapter$PlaylistViewHolder_ViewBinding implements Unbinder {
    public PlaylistAdapter.PlaylistViewHolder target;

    public PlaylistAdapter$PlaylistViewHolder_ViewBinding(PlaylistAdapter.PlaylistViewHolder target, View source) {
        this.target = target;

        // The art view must be a SquareImageView; a plain ImageView with this id would fail the
        // cast and throw.
        target.imageViewPlaylistArt = Utils.castView(Utils.findRequiredView(source, R.id.imageViewPlaylistArt, "field 'imageViewPlaylistArt'"), R.id.imageViewPlaylistArt, "field 'imageViewPlaylistArt'", SquareImageView.class);
        target.textViewPlaylistName = Utils.castView(Utils.findRequiredView(source, R.id.textViewPlaylistName, "field 'textViewPlaylistName'"), R.id.textViewPlaylistName, "field 'textViewPlaylistName'", TextView.class);
        target.imageViewPlaylistItemMoreOption = Utils.castView(Utils.findRequiredView(source, R.id.imageViewPlaylistItemMoreOption, "field 'imageViewPlaylistItemMoreOption'"), R.id.imageViewPlaylistItemMoreOption, "field 'imageViewPlaylistItemMoreOption'", ImageView.class);
        target.textViewNumOfTracks = Utils.castView(Utils.findRequiredView(source, R.id.textViewNumOfTracks, "field 'textViewNumOfTracks'"), R.id.textViewNumOfTracks, "field 'textViewNumOfTracks'", TextView.class);
    }

    @Override
    public void unbind() {
        PlaylistAdapter.PlaylistViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the same four fields the constructor set.
        target.imageViewPlaylistArt = null;
        target.textViewPlaylistName = null;
        target.imageViewPlaylistItemMoreOption = null;
        target.textViewNumOfTracks = null;
    }
}
