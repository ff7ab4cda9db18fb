/*
 * Fills the song row holder's eight view fields from the row's root view and releases them on
 * unbind. The constructor resolves each id in turn and throws at the first missing or wrongly
 * typed view, so a holder that finishes construction has every field set. unbind clears its own
 * target reference before nulling the fields, which makes a second call throw instead of repeating
 * the work.
 */
package com.valbelor.mp3player.mp4video.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valbelor.mp3player.mp4video.R;

import pl.droidsonroids.gif.GifImageView;

import butterknife.internal.Utils;

public class HomeSongListAdapter$SongViewHolder_ViewBinding implements Unbinder {
    public HomeSongListAdapter.SongViewHolder target;

    public HomeSongListAdapter$SongViewHolder_ViewBinding(HomeSongListAdapter.SongViewHolder target, View source) {
        this.target = target;

        // Cast to GifImageView, since the adapter loads both drawables and a raw resource URI into
        // this view.
        target.imageView = Utils.castView(Utils.findRequiredView(source, R.id.imageView, "field 'imageView'"), R.id.imageView, "field 'imageView'", GifImageView.class);
        target.textViewSongName = Utils.castView(Utils.findRequiredView(source, R.id.textViewSongName, "field 'textViewSongName'"), R.id.textViewSongName, "field 'textViewSongName'", TextView.class);
        target.textViewSongArtist = Utils.castView(Utils.findRequiredView(source, R.id.textViewSongArtist, "field 'textViewSongArtist'"), R.id.textViewSongArtist, "field 'textViewSongArtist'", TextView.class);
        target.textViewSongDuration = Utils.castView(Utils.findRequiredView(source, R.id.textViewSongDuration, "field 'textViewSongDuration'"), R.id.textViewSongDuration, "field 'textViewSongDuration'", TextView.class);
        target.textViewSongExt = Utils.castView(Utils.findRequiredView(source, R.id.textViewSongExt, "field 'textViewSongExt'"), R.id.textViewSongExt, "field 'textViewSongExt'", TextView.class);
        target.textViewSongBitrate = Utils.castView(Utils.findRequiredView(source, R.id.textViewSongBitrate, "field 'textViewSongBitrate'"), R.id.textViewSongBitrate, "field 'textViewSongBitrate'", TextView.class);
        target.textViewSongListenCount = Utils.castView(Utils.findRequiredView(source, R.id.textViewSongListenCount, "field 'textViewSongListenCount'"), R.id.textViewSongListenCount, "field 'textViewSongListenCount'", TextView.class);
        target.imageViewSongItemMoreOption = Utils.castView(Utils.findRequiredView(source, R.id.imageViewSongItemMoreOption, "field 'imageViewSongItemMoreOption'"), R.id.imageViewSongItemMoreOption, "field 'imageViewSongItemMoreOption'", ImageView.class);
    }

    @Override
    public void unbind() {
        HomeSongListAdapter.SongViewHolder target = this.target;
        // Reading target into a local first lets the field be cleared before the holder's views
        // are released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field the constructor set is nulled, so the holder keeps no reference to the row's
        // views.
        target.imageView = null;
        target.textViewSongName = null;
        target.textViewSongArtist = null;
        target.textViewSongDuration = null;
        target.textViewSongExt = null;
        target.textViewSongBitrate = null;
        target.textViewSongListenCount = null;
        target.imageViewSongItemMoreOption = null;
    }
}
