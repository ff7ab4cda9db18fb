/*
 * Connects HomeVideoFragment's five view fields to the views in its inflated layout and clears
 * them again on unbind; the base-class fields are handled by the MasterFragment binding, called
 * first through super. Each view here is required: findRequiredView throws if the id is missing,
 * and castView throws if the view is not the declared type.
 */
package com.valbelor.mp3player.mp4video.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.valbelor.mp3player.mp4video.R;

import butterknife.internal.Utils;

public class HomeVideoFragment_ViewBinding extends MasterFragment_ViewBinding {
    public HomeVideoFragment target;

    public HomeVideoFragment_ViewBinding(HomeVideoFragment target, View source) {
        super(target, source);
        // Kept so that unbind can null the same fragment's fields; it also guards against
        // unbinding twice.
        this.target = target;
        target.nestedScrollView = Utils.castView(
                Utils.findRequiredView(source, R.id.nestedScrollView, "field 'nestedScrollView'"),
                R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);

        target.layout2VideoTop = Utils.castView(
                Utils.findRequiredView(source, R.id.layout2VideoTop, "field 'layout2VideoTop'"),
                R.id.layout2VideoTop, "field 'layout2VideoTop'", LinearLayout.class);

        target.recyclerViewVideoList = Utils.castView(
                Utils.findRequiredView(source, R.id.recyclerViewVideoList, "field 'recyclerViewVideoList'"),
                R.id.recyclerViewVideoList, "field 'recyclerViewVideoList'", RecyclerView.class);

        target.progressBarLoading = Utils.castView(
                Utils.findRequiredView(source, R.id.progressBarLoading, "field 'progressBarLoading'"),
                R.id.progressBarLoading, "field 'progressBarLoading'", ProgressBar.class);

        target.linearLayoutBannerAd = Utils.castView(
                Utils.findRequiredView(source, R.id.linearLayoutBannerAd, "field 'linearLayoutBannerAd'"),
                R.id.linearLayoutBannerAd, "field 'linearLayoutBannerAd'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        HomeVideoFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target is cleared first, so a second unbind call hits the check above and
            // throws.
            this.target = null;
            target.nestedScrollView = null;
            target.layout2VideoTop = null;
            target.recyclerViewVideoList = null;
            target.progressBarLoading = null;
            target.linearLayoutBannerAd = null;
            // The subclass fields are nulled before the base binding clears the ad containers.
            super.unbind();
        }
    }
}
