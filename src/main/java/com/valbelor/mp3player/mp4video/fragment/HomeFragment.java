/*
 * Hosts the home tabs: a ViewPager2 fed by HomePagerAdapter, linked to a TabLayout through
 * TabLayoutMediator, with tab text recolored on selection. On each resume the activity's player
 * bar is shown only when PlaybackManager.loadCurrentSong returns a song.
 */
package com.valbelor.mp3player.mp4video.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valbelor.mp3player.mp4video.DelayedStep;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.valbelor.mp3player.mp4video.R;

import app.player.PlaybackManager;
import app.ui.click.HomePagerAdapter;
import app.ui.handlers.MainFragment;

import androidx.core.content.ContextCompat;

import listeners.ScrollChangeListener;

@SuppressLint({"NonConstantResourceId"})
public class HomeFragment extends MainFragment {

    public HomePagerAdapter pagerAdapter;

    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;

    @BindView(R.id.viewPager)
    public ViewPager2 viewPager;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        this.unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.setPlayerBarVisible(PlaybackManager.loadCurrentSong() != null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        this.pagerAdapter = new HomePagerAdapter(this);
        this.viewPager.setAdapter(this.pagerAdapter);
        // Selected tab text takes colorLightOnSecondary when activity.themeId is 0 and
        // gmc_color_grey_50 otherwise, while unselected tabs go back to colorDarkOnPrimary; tabs
        // without a custom TextView are left untouched.
        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView();
                if (textView != null) {
                    textView.setTextColor( ContextCompat.getColor(HomeFragment.this.activity, HomeFragment.this.activity.themeId == 0 ? R.color.colorLightOnSecondary : R.color.gmc_color_grey_50) );
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView();
                if (textView != null) {
                    textView.setTextColor( ContextCompat.getColor(HomeFragment.this.activity, R.color.colorDarkOnPrimary) );
                }
            }
        });
        // attach must come after setAdapter, because TabLayoutMediator throws when the ViewPager2
        // has no adapter yet; the ScrollChangeListener instance serves here as the mediator's tab
        // configuration strategy.
        new TabLayoutMediator(this.tabLayout, this.viewPager, new ScrollChangeListener(this)).attach();
        // The no-argument Handler uses the current thread's looper, so DelayedStep runs on that
        // thread about 100 ms after the view is set up.
        new Handler().postDelayed(new DelayedStep(this), 100);
    }
}
