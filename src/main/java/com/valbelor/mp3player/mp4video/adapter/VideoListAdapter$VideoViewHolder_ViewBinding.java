/*
 * Connects a video row holder's thumbnail, title, duration and more-option views to the inflated
 * row and clears them on unbind. The constructor requires each id to be present in item_video with
 * the given class. unbind throws if it is called a second time, because the target is already
 * null.
 */
package com.valbelor.mp3player.mp4video.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valbelor.mp3player.mp4video.R;

public class VideoListAdapter$VideoViewHolder_ViewBinding implements Unbinder {
    public VideoListAdapter.VideoViewHolder target;

    public VideoListAdapter$VideoViewHolder_ViewBinding(VideoListAdapter.VideoViewHolder target, View source) {
        this.target = target;

        // The thumbnail is bound as a plain ImageView so that Glide can load into it and the
        // adapter can replace its layout params.
        target.imageViewVideoThumb = Utils.castView(Utils.findRequiredView(source, R.id.imageViewVideoThumb, "field 'imageViewVideoThumb'"), R.id.imageViewVideoThumb, "field 'imageViewVideoThumb'", ImageView.class);
        target.textViewVideoName = Utils.castView(Utils.findRequiredView(source, R.id.textViewVideoName, "field 'textViewVideoName'"), R.id.textViewVideoName, "field 'textViewVideoName'", TextView.class);
        target.textViewVideoDuration = Utils.castView(Utils.findRequiredView(source, R.id.textViewVideoDuration, "field 'textViewVideoDuration'"), R.id.textViewVideoDuration, "field 'textViewVideoDuration'", TextView.class);
        target.imageViewVideoItemMoreOption = Utils.castView(Utils.findRequiredView(source, R.id.imageViewVideoItemMoreOption, "field 'imageViewVideoItemMoreOption'"), R.id.imageViewVideoItemMoreOption, "field 'imageViewVideoItemMoreOption'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The target is copied before it is nulled, so that the four fields below can still be
        // cleared.
        VideoListAdapter.VideoViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imageViewVideoThumb = null;
        target.textViewVideoName = null;
        target.textViewVideoDuration = null;
        target.imageViewVideoItemMoreOption = null;
    }
}
