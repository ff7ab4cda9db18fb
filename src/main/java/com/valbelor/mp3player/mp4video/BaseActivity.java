package com.valbelor.mp3player.mp4video;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import theme.ThemeUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.MaterialToolbar;

import logging.Logger;

import i.a_2;
import i.i_2;

import java.util.Map;

import prefs.PreferenceStore;

public class BaseActivity extends i_2 {
    public int themeId;
    public String toolbarTitle;
    @BindView
    @SuppressLint("NonConstantResourceId")
    public MaterialToolbar mToolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //get themeId
        themeId = PreferenceStore.getInt(this, "shared.key.theme.id", 0);

        // Applied before any setContentView so inflated views pick up the theme.
        ThemeUtil.applyTheme(this, themeId);


    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);

        Map bindings = ButterKnife.a;
        // mToolbar and the other bound views exist only after content has been set.
        ButterKnife.a(this, getWindow().getDecorView());

    }

    public Fragment getCurrentFragment() {
        NavHostFragment navHostFragment = ((NavHostFragment) o().F(R.id.nav_host_fragment));
        // Null when the layout has no nav host. Otherwise the first child fragment is returned.
        return (navHostFragment != null) ? (Fragment) navHostFragment.k().c.h().get(0) : null;
    }

    public void setToolbarTitle(String title) {
        this.toolbarTitle = title;

        try {
            // A null title falls back to the app name.
            if (title == null) {
                this.toolbarTitle = getString(R.string.app_name);
            }

            if (mToolbar != null) {
                mToolbar.setTitle(toolbarTitle);
            }

            MaterialToolbar toolbar = mToolbar;
            r().y(toolbar);

            a_2 actionBar = s();

            if (actionBar != null) {
                actionBar.o(0.0F);

            }

        } catch (Exception ex) {
            Logger.log(ex.toString());

        }
    }
}
