/*
 * Connects each view field of a queue row holder to its child view in the inflated row, and clears
 * those fields again on unbind. ButterKnife.bind, called in the holder's constructor, loads this
 * class by the holder's binary name followed by _ViewBinding, so the name must keep its dollar
 * sign. The constructor needs every id to be present in the row layout with the stated view class.
 * Otherwise the bind fails, and the quoted field description names the field in the error message.
 */
package com.valbelor.mp3player.mp4video.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valbelor.mp3player.mp4video.R;

import pl.droidsonroids.gif.GifImageView;

public class QueueSongListAdapter$SongViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being bound. It is kept so that unbind clears the same holder, and it is null
     * once unbind has run.
     */
    public QueueSongListAdapter.SongViewHolder target;

    public QueueSongListAdapter$SongViewHolder_ViewBinding(QueueSongListAdapter.SongViewHolder target, View source) {
        this.target = target;

        // Each lookup searches the whole source view by id and then casts the result. A
        // ConstraintLayout id that points at some other widget fails here rather than later at a
        // field access.
        target.constraintLayoutItemQueue = Utils.castView(Utils.findRequiredView(source, R.id.constraintLayoutItemQueue, "field 'constraintLayoutItemQueue'"), R.id.constraintLayoutItemQueue, "field 'constraintLayoutItemQueue'", ConstraintLayout.class);
        target.imageView = Utils.castView(Utils.findRequiredView(source, R.id.imageView, "field 'imageView'"), R.id.imageView, "field 'imageView'", GifImageView.class);
        target.textViewSongName = Utils.castView(Utils.findRequiredView(source, R.id.textViewSongName, "field 'textViewSongName'"), R.id.textViewSongName, "field 'textViewSongName'", TextView.class);
        target.textViewSongArtist = Utils.castView(Utils.findRequiredView(source, R.id.textViewSongArtist, "field 'textViewSongArtist'"), R.id.textViewSongArtist, "field 'textViewSongArtist'", TextView.class);
        target.textViewSongDuration = Utils.castView(Utils.findRequiredView(source, R.id.textViewSongDuration, "field 'textViewSongDuration'"), R.id.textViewSongDuration, "field 'textViewSongDuration'", TextView.class);
        target.textViewSongExt = Utils.castView(Utils.findRequiredView(source, R.id.textViewSongExt, "field 'textViewSongExt'"), R.id.textViewSongExt, "field 'textViewSongExt'", TextView.class);
        target.textViewSongBitrate = Utils.castView(Utils.findRequiredView(source, R.id.textViewSongBitrate, "field 'textViewSongBitrate'"), R.id.textViewSongBitrate, "field 'textViewSongBitrate'", TextView.class);
        target.textViewSongListenCount = Utils.castView(Utils.findRequiredView(source, R.id.textViewSongListenCount, "field 'textViewSongListenCount'"), R.id.textViewSongListenCount, "field 'textViewSongListenCount'", TextView.class);
        target.checkBoxSelected = Utils.castView(Utils.findRequiredView(source, R.id.checkBoxSelected, "field 'checkBoxSelected'"), R.id.checkBoxSelected, "field 'checkBoxSelected'", CheckBox.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local and the field is nulled before the views are cleared. A
        // second unbind therefore finds null and throws.
        QueueSongListAdapter.SongViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fields lets the holder stop holding references to its views.
        target.constraintLayoutItemQueue = null;
        target.imageView = null;
        target.textViewSongName = null;
        target.textViewSongArtist = null;
        target.textViewSongDuration = null;
        target.textViewSongExt = null;
        target.textViewSongBitrate = null;
        target.textViewSongListenCount = null;
        target.checkBoxSelected = null;
    }
}
