/*
 * Attaches the loading row's progress bar to its holder at construction and drops it on unbind,
 * which throws if called a second time.
 */
package com.valbelor.mp3player.mp4video.adapter;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.valbelor.mp3player.mp4video.R;

import butterknife.internal.Utils;

public class HomeSongListAdapter$LoadingViewHolder_ViewBinding implements Unbinder {
    public HomeSongListAdapter.LoadingViewHolder target;

    public HomeSongListAdapter$LoadingViewHolder_ViewBinding(HomeSongListAdapter.LoadingViewHolder target, View source) {
        this.target = target;

        // A missing progressBar id or a view of another class makes this throw immediately.
        target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        HomeSongListAdapter.LoadingViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressBar = null;
    }
}
