/*
 * Binds SettingsFragment's theme-name text view and the theme row's click handler to the inflated
 * layout. The row gets a debounced listener that calls onLinearThemeClick, and the row view is
 * kept so unbind can detach it. unbind throws if called twice, clears the field and the listener,
 * then unbinds the parent.
 */
package com.valbelor.mp3player.mp4video.fragment;

import android.view.View;
import android.widget.TextView;

import com.valbelor.mp3player.mp4video.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class SettingsFragment_ViewBinding extends MasterFragment_ViewBinding {
  public SettingsFragment target;

  /**
   * The row has no field on the fragment, so this reference is the only way unbind can reach it.
   */
  public View viewLinearTheme;

  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    super(target, source);
    this.target = target;
    target.textViewThemeName = Utils.castView(Utils.findRequiredView(source, R.id.textViewThemeName, "field 'textViewThemeName'"), R.id.textViewThemeName, "field 'textViewThemeName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.linearTheme, "method 'onLinearThemeClick'");
    viewLinearTheme = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onLinearThemeClick();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewThemeName = null;

    // Detaching the listener drops its captured reference to the fragment.
    viewLinearTheme.setOnClickListener(null);
    viewLinearTheme = null;

    super.unbind();
  }
}
