/*
 * Binds MainActivity's views and click handlers from a root view and later undoes that. The
 * constructor first lets the parent bind the toolbar. It then assigns each view field, some
 * through required lookups that fail when the view is missing and others through plain
 * findViewById. It also installs debouncing click listeners that forward to the activity's handler
 * methods. The views carrying listeners are stored in this binding so unbind can detach them
 * before handing off to the parent.
 */
package com.valbelor.mp3player.mp4video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.valbelor.mp3player.mp4video.view.SeekBarThumbTextView;

import mehdi.sakout.fancybuttons.FancyButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Kept separate from the parent's target so each unbind() clears its own state.
     */
    public MainActivity target;
    /**
     * Views that carry a click listener, kept only so unbind can clear those listeners; the
     * previous and skip buttons get no activity field, so these are their only references here.
     */
    public View bottomBarPlayerView;
    public View btnPlayingBarPlayView;
    public View btnPlayingBarPreviousView;
    public View btnPlayingBarSkipView;
    public View btnAllowPermissionView;
    
    public MainActivity_ViewBinding(MainActivity mainActivity, View view) {
        // The parent binds mToolbar and keeps its own target, so the same activity is recorded in
        // both classes.
        super(mainActivity, view);
        this.target = mainActivity;
        // The description string names the field in the error ButterKnife raises when the view is
        // missing or of another type.
        mainActivity.linearLayoutAllowPermission = Utils.castView(Utils.findRequiredView(view, R.id.linearLayoutAllowPermission, "field 'linearLayoutAllowPermission'"), R.id.linearLayoutAllowPermission, "field 'linearLayoutAllowPermission'", LinearLayout.class);
        mainActivity.drawer = Utils.castView(Utils.findRequiredView(view, R.id.drawer_layout, "field 'drawer'"), R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
        mainActivity.navView = Utils.castView(Utils.findRequiredView(view, R.id.nav_view, "field 'navView'"), R.id.nav_view, "field 'navView'", NavigationView.class);
        // These fields are looked up with plain findViewById, unlike the click targets, which go
        // through Utils.findRequiredView.
        mainActivity.seekBarLayout = Utils.castView(view.findViewById(R.id.seekBarLayout), R.id.seekBarLayout, "field 'seekBarLayout'", ConstraintLayout.class);
        // castView checks the found view against the custom SeekBarThumbTextView class.
        mainActivity.mainSeekBarPlaying = Utils.castView(view.findViewById(R.id.mainSeekBarPlaying), R.id.mainSeekBarPlaying, "field 'mainSeekBarPlaying'", SeekBarThumbTextView.class);
        // The view is kept so unbind() can detach its listener later.
        View bottomBarPlayer = Utils.findRequiredView(view, R.id.bottomBarPlayer, "method 'onBottomBarPlayerClick'");
        mainActivity.bottomBarPlayer = Utils.castView(bottomBarPlayer, R.id.bottomBarPlayer, "field 'bottomBarPlayer'", ConstraintLayout.class);
        this.bottomBarPlayerView = bottomBarPlayer;
        // The debouncing base class calls doClick only for clicks it does not filter out as
        // repeats, so a burst of taps reaches the handler once.
        bottomBarPlayer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The listener captures the constructor parameter, not this.target, so it would
                // still reach the activity after unbind nulls target; that is why unbind removes
                // the listener.
                mainActivity.onBottomBarPlayerClick();
            }
        });
        mainActivity.imageViewSongArt = Utils.castView(view.findViewById(R.id.imageViewSongArt), R.id.imageViewSongArt, "field 'imageViewSongArt'", ImageView.class);
        mainActivity.textViewSongName = Utils.castView(view.findViewById(R.id.textViewSongName), R.id.textViewSongName, "field 'textViewSongName'", TextView.class);
        mainActivity.textViewSongArtist = Utils.castView(view.findViewById(R.id.textViewSongArtist), R.id.textViewSongArtist, "field 'textViewSongArtist'", TextView.class);
        mainActivity.textViewSongDuration = Utils.castView(view.findViewById(R.id.textViewSongDuration), R.id.textViewSongDuration, "field 'textViewSongDuration'", TextView.class);
        mainActivity.textViewSongExt = Utils.castView(view.findViewById(R.id.textViewSongExt), R.id.textViewSongExt, "field 'textViewSongExt'", TextView.class);
        mainActivity.textViewSongBitrate = Utils.castView(view.findViewById(R.id.textViewSongBitrate), R.id.textViewSongBitrate, "field 'textViewSongBitrate'", TextView.class);
        // The play button is both an activity field and a click target; the method description
        // names the handler in any missing-view error.
        View btnPlayingBarPlay = Utils.findRequiredView(view, R.id.btnPlayingBarPlay, "method 'onPlayingBarPlayCLick'");
        mainActivity.btnPlayingBarPlay = Utils.castView(btnPlayingBarPlay, R.id.btnPlayingBarPlay, "field 'btnPlayingBarPlay'", FancyButton.class);
        this.btnPlayingBarPlayView = btnPlayingBarPlay;
        btnPlayingBarPlay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                mainActivity.onPlayingBarPlayCLick();
            }
        });
        // Previous and skip are click-only: no activity field is set, only the listener and the
        // stored view.
        View btnPlayingBarPrevious = Utils.findRequiredView(view, R.id.btnPlayingBarPrevious, "method 'onPlayingBarPreviousCLick'");
        this.btnPlayingBarPreviousView = btnPlayingBarPrevious;
        btnPlayingBarPrevious.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                mainActivity.onPlayingBarPreviousCLick();
            }
        });
        View btnPlayingBarSkip = Utils.findRequiredView(view, R.id.btnPlayingBarSkip, "method 'onPlayingBarSkipCLick'");
        this.btnPlayingBarSkipView = btnPlayingBarSkip;
        btnPlayingBarSkip.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                mainActivity.onPlayingBarSkipCLick();
            }
        });
        // The permission button forwards to onAllowPermissionClick; its container
        // linearLayoutAllowPermission was bound above.
        View btnAllowPermission = Utils.findRequiredView(view, R.id.btnAllowPermission, "method 'onAllowPermissionClick'");
        this.btnAllowPermissionView = btnAllowPermission;
        btnAllowPermission.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                mainActivity.onAllowPermissionClick();
            }
        });
    }
    
    /**
     * Nulls target first, so a second call throws. Every stored listener view must be detached
     * here.
     */
    @Override
    public void unbind() {
        MainActivity mainActivity = this.target;
        if (mainActivity != null) {
            this.target = null;
            mainActivity.linearLayoutAllowPermission = null;
            mainActivity.drawer = null;
            mainActivity.navView = null;
            mainActivity.seekBarLayout = null;
            mainActivity.mainSeekBarPlaying = null;
            mainActivity.bottomBarPlayer = null;
            mainActivity.imageViewSongArt = null;
            mainActivity.textViewSongName = null;
            mainActivity.textViewSongArtist = null;
            mainActivity.textViewSongDuration = null;
            mainActivity.textViewSongExt = null;
            mainActivity.textViewSongBitrate = null;
            mainActivity.btnPlayingBarPlay = null;
            // The stored views keep their listeners until cleared here, even after the activity's
            // fields are nulled above.
            this.bottomBarPlayerView.setOnClickListener(null);
            this.bottomBarPlayerView = null;
            this.btnPlayingBarPlayView.setOnClickListener(null);
            this.btnPlayingBarPlayView = null;
            this.btnPlayingBarPreviousView.setOnClickListener(null);
            this.btnPlayingBarPreviousView = null;
            this.btnPlayingBarSkipView.setOnClickListener(null);
            this.btnPlayingBarSkipView = null;
            this.btnAllowPermissionView.setOnClickListener(null);
            this.btnAllowPermissionView = null;
            // The parent's unbind runs last and clears mToolbar, checking its own target.
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
