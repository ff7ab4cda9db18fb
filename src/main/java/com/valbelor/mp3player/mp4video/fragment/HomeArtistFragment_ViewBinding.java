/*
 * Connects HomeArtistFragment's annotated fields to views in its inflated layout and clears them
 * again on unbind; the superclass binding runs first on bind and last on unbind.
 */
package com.valbelor.mp3player.mp4video.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.valbelor.mp3player.mp4video.R;

import butterknife.internal.Utils;

public class HomeArtistFragment_ViewBinding extends MasterFragment_ViewBinding {

    public HomeArtistFragment target;

    /**
     * Each field is found by id and cast to its declared type; findRequiredView and castView throw
     * if a view is missing or of the wrong class, so layout changes must keep these five ids and
     * types.
     */
    public HomeArtistFragment_ViewBinding(HomeArtistFragment target, View source) {
        super(target, source);
        this.target = target;
        target.nestedScrollView = Utils.castView(Utils.findRequiredView(source, R.id.nestedScrollView, "field 'nestedScrollView'"), R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        target.layout3ArtistTop = Utils.castView(Utils.findRequiredView(source, R.id.layout3ArtistTop, "field 'layout3ArtistTop'"), R.id.layout3ArtistTop, "field 'layout3ArtistTop'", LinearLayout.class);
        target.recyclerViewArtistList = Utils.castView(Utils.findRequiredView(source, R.id.recyclerViewArtistList, "field 'recyclerViewArtistList'"), R.id.recyclerViewArtistList, "field 'recyclerViewArtistList'", RecyclerView.class);
        target.progressBarLoading = Utils.castView(Utils.findRequiredView(source, R.id.progressBarLoading, "field 'progressBarLoading'"), R.id.progressBarLoading, "field 'progressBarLoading'", ProgressBar.class);
        target.linearLayoutBannerAd = Utils.castView(Utils.findRequiredView(source, R.id.linearLayoutBannerAd, "field 'linearLayoutBannerAd'"), R.id.linearLayoutBannerAd, "field 'linearLayoutBannerAd'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        HomeArtistFragment target = this.target;
        if (target != null) {
            // The reference is cleared before the fields, so a second unbind finds null and throws
            // the IllegalStateException below instead of running twice.
            this.target = null;
            target.nestedScrollView = null;
            target.layout3ArtistTop = null;
            target.recyclerViewArtistList = null;
            target.progressBarLoading = null;
            target.linearLayoutBannerAd = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
