/*
 * Base activity that applies the theme id stored in preferences before subclasses build their
 * views. It binds the toolbar with ButterKnife each time content is set. It also offers helpers to
 * reach the navigation host's first child fragment and to install the toolbar as the action bar
 * with a title.
 */
package com.valbelor.mp3player.mp4video;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.util.MenuTintUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.MaterialToolbar;

import db.Logger;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import utils.PreferenceStore;

public class BaseActivity extends AppCompatActivity {
    public int themeId;
    public String toolbarTitle;
    @BindView(R.id.toolbar)
    @SuppressLint("NonConstantResourceId")
    public MaterialToolbar mToolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //get themeId
        themeId = PreferenceStore.readInt(this, "shared.key.theme.id", 0);

        // Runs right after super.onCreate and before any subclass calls setContentView.
        MenuTintUtils.applyTheme(this, themeId);


    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);

        // Binding after super.setContentView means the inflated layout is present; a layout
        // without R.id.toolbar makes ButterKnife's required lookup fail.
        ButterKnife.bind(this, getWindow().getDecorView());

    }

    public Fragment getCurrentFragment() {
        NavHostFragment navHostFragment = ((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment));
        // Null when there is no nav host; otherwise the first entry of its child fragment list.
        return (navHostFragment != null) ? navHostFragment.getChildFragmentManager().getFragments().get(0) : null;
    }

    public void setToolbarTitle(String title) {
        this.toolbarTitle = title;

        // A null title falls back to the app name; any exception while installing the action bar
        // is logged and swallowed, leaving toolbarTitle set.
        try {
            if (title == null) {
                this.toolbarTitle = getString(R.string.app_name);
            }

            if (mToolbar != null) {
                mToolbar.setTitle(toolbarTitle);
            }

            // Runs on every title change, so the toolbar is installed as the support action bar
            // again each time; elevation 0 removes its shadow.
            getDelegate().setSupportActionBar(mToolbar);

            ActionBar actionBar = getSupportActionBar();

            if (actionBar != null) {
                actionBar.setElevation(0.0F);

            }

        } catch (Exception ex) {
            Logger.log(ex.toString());

        }
    }
}
