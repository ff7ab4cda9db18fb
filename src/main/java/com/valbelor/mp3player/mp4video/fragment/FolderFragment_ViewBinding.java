/*
 * Looks up the text_gallery view, casts it to TextView and stores it in
 * FolderFragment.textGallery; unbind clears that field and the target before the parent binding
 * unbinds.
 */
package com.valbelor.mp3player.mp4video.fragment;

import android.view.View;
import android.widget.TextView;

import com.valbelor.mp3player.mp4video.R;

import butterknife.internal.Utils;

public class FolderFragment_ViewBinding extends MasterFragment_ViewBinding {
  public FolderFragment target;

  public FolderFragment_ViewBinding(FolderFragment target, View source) {
    super(target, source);

    this.target = target;

    target.textGallery = Utils.castView(Utils.findRequiredView(source, R.id.text_gallery, "field 'textGallery'"), R.id.text_gallery, "field 'textGallery'", TextView.class);
  }

  @Override
  public void unbind() {
    FolderFragment target = this.target;
    // Unbinding twice throws, since target is null after the first call.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.textGallery = null;

    super.unbind();
  }
}
