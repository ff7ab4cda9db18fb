/*
 * Connects the loading row holder's progress bar to the inflated view and clears it on unbind. A
 * second unbind throws because the target is already null.
 */
package com.valbelor.mp3player.mp4video.adapter;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valbelor.mp3player.mp4video.R;

public class SongListAdapter$LoadingViewHolder_ViewBinding implements Unbinder {
    public SongListAdapter.LoadingViewHolder target;

    /**
     * The progressBar id must exist in the loading layout as a ProgressBar, or binding fails.
     */
    public SongListAdapter$LoadingViewHolder_ViewBinding(SongListAdapter.LoadingViewHolder target, View source) {
        this.target = target;

        target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        SongListAdapter.LoadingViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.progressBar = null;
    }
}
