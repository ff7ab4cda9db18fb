/*
 * Binds HomeAlbumFragment's five views from the inflated layout into its fields, each looked up as
 * required and cast to its type. unbind nulls those fields and the target, then lets the parent
 * binding unbind, and throws IllegalStateException if called again.
 */
package com.valbelor.mp3player.mp4video.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.valbelor.mp3player.mp4video.R;

import butterknife.internal.Utils;

public class HomeAlbumFragment_ViewBinding extends MasterFragment_ViewBinding {
  public HomeAlbumFragment target;

  public HomeAlbumFragment_ViewBinding(HomeAlbumFragment target, View source) {
    super(target, source);

    this.target = target;

    // A missing id makes findRequiredView throw, so the layout and these fields must stay in step.
    target.nestedScrollView = Utils.castView(Utils.findRequiredView(source, R.id.nestedScrollView, "field 'nestedScrollView'"), R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.layout3AlbumTop = Utils.castView(Utils.findRequiredView(source, R.id.layout3AlbumTop, "field 'layout3AlbumTop'"), R.id.layout3AlbumTop, "field 'layout3AlbumTop'", LinearLayout.class);
    target.recyclerViewAlbumList = Utils.castView(Utils.findRequiredView(source, R.id.recyclerViewAlbumList, "field 'recyclerViewAlbumList'"), R.id.recyclerViewAlbumList, "field 'recyclerViewAlbumList'", RecyclerView.class);
    target.progressBarLoading = Utils.castView(Utils.findRequiredView(source, R.id.progressBarLoading, "field 'progressBarLoading'"), R.id.progressBarLoading, "field 'progressBarLoading'", ProgressBar.class);
    target.linearLayoutBannerAd = Utils.castView(Utils.findRequiredView(source, R.id.linearLayoutBannerAd, "field 'linearLayoutBannerAd'"), R.id.linearLayoutBannerAd, "field 'linearLayoutBannerAd'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeAlbumFragment target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Nulling these fields is why progressBarLoading can be null for loads that outlive the view.
    // The loader's start callback checks for this, and the try block in its finish callback
    // absorbs it.
    target.nestedScrollView = null;
    target.layout3AlbumTop = null;
    target.recyclerViewAlbumList = null;
    target.progressBarLoading = null;
    target.linearLayoutBannerAd = null;

    super.unbind();
  }
}
