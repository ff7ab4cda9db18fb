/*
 * Assigns HomeFragment's tab layout and view pager from the inflated view and nulls them on
 * unbind, delegating the rest to MasterFragment_ViewBinding.
 */
package com.valbelor.mp3player.mp4video.fragment;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.valbelor.mp3player.mp4video.R;

import butterknife.internal.Utils;

public class HomeFragment_ViewBinding extends MasterFragment_ViewBinding {

    public HomeFragment target;

    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        super(target, source);
        this.target = target;
        // A missing or mistyped view makes ButterKnife throw here, so both ids must stay in the
        // fragment_home layout.
        target.tabLayout = Utils.castView(Utils.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'"), R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.castView(Utils.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        if (target != null) {
            // Nulling target first makes any second unbind throw rather than clear the fields
            // again.
            this.target = null;
            target.tabLayout = null;
            target.viewPager = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
