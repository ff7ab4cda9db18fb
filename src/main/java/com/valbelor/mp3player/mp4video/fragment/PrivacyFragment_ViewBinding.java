/*
 * Fills PrivacyFragment's webView from the inflated layout once the parent binding has run. On
 * unbind it clears that field and then hands off to the parent's cleanup.
 */
package com.valbelor.mp3player.mp4video.fragment;

import android.view.View;
import android.webkit.WebView;

import com.valbelor.mp3player.mp4video.R;

import butterknife.internal.Utils;

public class PrivacyFragment_ViewBinding extends MasterFragment_ViewBinding {
  public PrivacyFragment target;

  public PrivacyFragment_ViewBinding(PrivacyFragment target, View source) {
    super(target, source);

    this.target = target;

    // Fails at bind time if the layout lacks R.id.webView or that view is not a WebView.
    target.webView = Utils.castView(Utils.findRequiredView(source, R.id.webView, "field 'webView'"), R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    PrivacyFragment target = this.target;
    // A second unbind() throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    super.unbind();
  }
}
