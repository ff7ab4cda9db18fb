/*
 * Binds HomeGenresFragment's four view fields from its layout and releases them on unbind, with
 * MasterFragment_ViewBinding handling the shared part before and after.
 */
package com.valbelor.mp3player.mp4video.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.valbelor.mp3player.mp4video.R;

import butterknife.internal.Utils;

public class HomeGenresFragment_ViewBinding extends MasterFragment_ViewBinding {

    public HomeGenresFragment target;

    /**
     * findRequiredView and castView throw when an id is absent or the view has another class, so
     * each of these four ids must exist in the inflated layout with the type shown.
     */
    public HomeGenresFragment_ViewBinding(HomeGenresFragment target, View source) {
        super(target, source);
        this.target = target;
        target.nestedScrollView = Utils.castView(Utils.findRequiredView(source, R.id.nestedScrollView, "field 'nestedScrollView'"), R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        target.progressBarLoading = Utils.castView(Utils.findRequiredView(source, R.id.progressBarLoading, "field 'progressBarLoading'"), R.id.progressBarLoading, "field 'progressBarLoading'", ProgressBar.class);
        target.recyclerViewGenreList = Utils.castView(Utils.findRequiredView(source, R.id.recyclerViewGenreList, "field 'recyclerViewGenreList'"), R.id.recyclerViewGenreList, "field 'recyclerViewGenreList'", RecyclerView.class);
        target.linearLayoutBannerAd = Utils.castView(Utils.findRequiredView(source, R.id.linearLayoutBannerAd, "field 'linearLayoutBannerAd'"), R.id.linearLayoutBannerAd, "field 'linearLayoutBannerAd'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        HomeGenresFragment target = this.target;
        if (target != null) {
            // Clearing target first means a repeated unbind sees null and ends in the
            // IllegalStateException, so the fields are released only once.
            this.target = null;
            target.nestedScrollView = null;
            target.progressBarLoading = null;
            target.recyclerViewGenreList = null;
            target.linearLayoutBannerAd = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
