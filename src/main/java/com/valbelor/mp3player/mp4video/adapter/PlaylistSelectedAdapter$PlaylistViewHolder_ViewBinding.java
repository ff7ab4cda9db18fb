/*
 * Binds the art, name and track-count views of the playlist picker row to its holder and releases
 * them on unbind. A missing or wrongly typed view makes construction throw, and calling unbind
 * after the binding is cleared throws as well.
 */
package com.valbelor.mp3player.mp4video.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.gmclib.view.SquareImageView;
import com.valbelor.mp3player.mp4video.R;

import butterknife.internal.Utils;

public class PlaylistSelectedAdapter$PlaylistViewHolder_ViewBinding implements Unbinder {
    public PlaylistSelectedAdapter.PlaylistViewHolder target;

    public PlaylistSelectedAdapter$PlaylistViewHolder_ViewBinding(PlaylistSelectedAdapter.PlaylistViewHolder target, View source) {
        this.target = target;

        // There is no more-option field here, so the simple playlist layout needs only these three
        // ids.
        target.imageViewPlaylistArt = Utils.castView(Utils.findRequiredView(source, R.id.imageViewPlaylistArt, "field 'imageViewPlaylistArt'"), R.id.imageViewPlaylistArt, "field 'imageViewPlaylistArt'", SquareImageView.class);
        target.textViewPlaylistName = Utils.castView(Utils.findRequiredView(source, R.id.textViewPlaylistName, "field 'textViewPlaylistName'"), R.id.textViewPlaylistName, "field 'textViewPlaylistName'", TextView.class);
        target.textViewNumOfTracks = Utils.castView(Utils.findRequiredView(source, R.id.textViewNumOfTracks, "field 'textViewNumOfTracks'"), R.id.textViewNumOfTracks, "field 'textViewNumOfTracks'", TextView.class);
    }

    @Override
    public void unbind() {
        PlaylistSelectedAdapter.PlaylistViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears exactly the three fields the constructor set.
        target.imageViewPlaylistArt = null;
        target.textViewPlaylistName = null;
        target.textViewNumOfTracks = null;
    }
}
