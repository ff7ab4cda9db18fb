/*
 * Shows the settings screen with the current theme's name and lets the user pick a theme from a
 * dialog. onCreateView inflates the layout and binds the theme-name field and the theme row's
 * click handler. onResume writes the name found in MenuTintUtils.themeNames at activity.themeId
 * and hides the player bar. Clicking the theme row opens a dialog with five radio buttons and five
 * preview images. It checks the radio button for the current themeId and gives each option view it
 * finds an OptionClickListener with that option's theme id, 0 to 4, together with the fragment and
 * the dialog.
 */
package com.valbelor.mp3player.mp4video.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valbelor.mp3player.mp4video.R;

import db.Logger;
import app.ui.click.OptionClickListener;
import app.ui.handlers.MainFragment;
import utils.ToastUtils;
import app.util.MenuTintUtils;

@SuppressLint("NonConstantResourceId")
public class SettingsFragment extends MainFragment {
  @BindView(R.id.textViewThemeName) public TextView textViewThemeName;

  public static final int initialState;

  static {
    initialState = 0;
  }

  @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
    View view = inflater.inflate(R.layout.fragment_settings, container, false);
    super.unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
  }

  @Override public void onResume() {
    Logger.log("setupUI");
    // themeId indexes themeNames directly. A value outside that array throws before
    // super.onResume runs.
    this.textViewThemeName.setText(MenuTintUtils.themeNames[this.activity.themeId]);
    // The player bar is hidden on this screen, while SearchFragment makes it visible.
    this.activity.setPlayerBarVisible(false);
    super.onResume();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {

  }

  @SuppressLint("NonConstantResourceId")
  @OnClick(R.id.linearTheme) public void onLinearThemeClick() {
    // The dialog is shown before its option views are looked up, because an AlertDialog's content
    // view does not exist until it is shown.
    final AlertDialog alertDialog = ToastUtils.createDialog(activity, R.layout.popup_layout_select_theme, false);
    alertDialog.show();

    RadioButton radioButtonLight = alertDialog.findViewById(R.id.radioBtnThemeLight);
    RadioButton radioButtonDark = alertDialog.findViewById(R.id.radioBtnThemeDark);
    RadioButton radioButtonBlue = alertDialog.findViewById(R.id.radioBtnThemeBLue);
    RadioButton radioButtonOrange = alertDialog.findViewById(R.id.radioBtnThemeOrange);
    RadioButton radioButtonPurple = alertDialog.findViewById(R.id.radioBtnThemePurple);

    // A themeId outside 0 to 4 leaves no radio button checked, and the null checks skip options
    // the dialog layout lacks.
    switch(activity.themeId) {
      case 0:
        if(radioButtonLight != null) {
          radioButtonLight.setChecked(true);
        }
        break;
      case 1:
        if(radioButtonDark != null) {
          radioButtonDark.setChecked(true);
        }
        break;
      case 2:
        if(radioButtonBlue != null) {
          radioButtonBlue.setChecked(true);
        }
        break;
      case 3:
        if(radioButtonOrange != null) {
          radioButtonOrange.setChecked(true);
        }
        break;
      case 4:
        if(radioButtonPurple != null) {
          radioButtonPurple.setChecked(true);
        }
        break;
    }
    // A radio button and its image share one theme id, e.g. tapping either radioBtnThemeDark or
    // imageViewThemeDark hands 1 to OptionClickListener.
    bindThemeOption(alertDialog, radioButtonLight, 0);
    bindThemeOption(alertDialog, radioButtonDark, 1);
    bindThemeOption(alertDialog, radioButtonBlue, 2);
    bindThemeOption(alertDialog, radioButtonOrange, 3);
    bindThemeOption(alertDialog, radioButtonPurple, 4);

    ImageView imageViewLight = alertDialog.findViewById(R.id.imageViewThemeLight);
    ImageView imageViewDark = alertDialog.findViewById(R.id.imageViewThemeDark);
    ImageView imageViewBlue = alertDialog.findViewById(R.id.imageViewThemeBlue);
    ImageView imageViewOrange = alertDialog.findViewById(R.id.imageViewThemeOrange);
    ImageView imageViewPurple = alertDialog.findViewById(R.id.imageViewThemePurple);

    bindThemeOption(alertDialog, imageViewLight, 0);
    bindThemeOption(alertDialog, imageViewDark, 1);
    bindThemeOption(alertDialog, imageViewBlue, 2);
    bindThemeOption(alertDialog, imageViewOrange, 3);
    bindThemeOption(alertDialog, imageViewPurple, 4);
  }

  /**
   * A null view is skipped, so an option missing from the layout simply has no click handler.
   */
  public final void bindThemeOption(AlertDialog alertDialog, View optionView, int themeId) {
    if(optionView == null) return;
    optionView.setOnClickListener(new OptionClickListener(this, alertDialog, themeId));
  }
}
