/*
 * Connects the ad row holder to the banner container in its inflated layout, and unbind releases
 * it; unbind works only once per binding.
 */
package com.valbelor.mp3player.mp4video.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.valbelor.mp3player.mp4video.R;

import butterknife.internal.Utils;

public class HomeSongListAdapter$AdViewHolder_ViewBinding implements Unbinder {
    public HomeSongListAdapter.AdViewHolder target;

    public HomeSongListAdapter$AdViewHolder_ViewBinding(HomeSongListAdapter.AdViewHolder target, View source) {
        this.target = target;

        // Throws when the layout has no linearLayoutBannerAd view or that view is not a
        // LinearLayout, so a wrong layout fails while the holder is being built.
        target.linearLayoutBannerAd = Utils.castView(Utils.findRequiredView(source, R.id.linearLayoutBannerAd, "field 'linearLayoutBannerAd'"), R.id.linearLayoutBannerAd, "field 'linearLayoutBannerAd'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        HomeSongListAdapter.AdViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linearLayoutBannerAd = null;
    }
}
