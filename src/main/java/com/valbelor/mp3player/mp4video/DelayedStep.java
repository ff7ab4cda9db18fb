/*
 * One Runnable type serves three screens. The constructor that was used fixes the owner, and run
 * picks the action from the owner's runtime type.
 */
package com.valbelor.mp3player.mp4video;

import android.content.Intent;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;
import com.valbelor.mp3player.mp4video.fragment.HomeFragment;

/**
 * The app's delayed steps: the splash screen hands over to the main screen; the thank-you screen
 * closes; the home screen colours its first selected tab once the tabs exist.
 */
public final class DelayedStep implements Runnable {

    /**
     * Only the three constructors set this, so it is always a SplashActivity, a ThankYouActivity
     * or a HomeFragment.
     */
    public final Object owner;

    public DelayedStep(SplashActivity activity) {
        this.owner = activity;
    }

    public DelayedStep(ThankYouActivity activity) {
        this.owner = activity;
    }

    public DelayedStep(HomeFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void run() {
        if (owner instanceof SplashActivity) {
            SplashActivity activity = (SplashActivity) owner;
            // Starts the main screen before finishing, so the splash screen does not stay on the
            // back stack.
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        } else if (owner instanceof ThankYouActivity) {
            ((ThankYouActivity) owner).finish();
        } else {
            // Any owner that is neither activity must be the HomeFragment, the only other type a
            // constructor accepts.
            HomeFragment fragment = (HomeFragment) owner;
            // With no tab layout there is nothing to colour, so the step ends.
            if (fragment.tabLayout == null) {
                return;
            }
            TabLayout.Tab tab = fragment.tabLayout.getTabAt(fragment.tabLayout.getSelectedTabPosition());
            // Only a selected tab whose custom view is a TextView gets coloured. A themeId of 0
            // picks colorLightOnSecondary, and any other id picks the grey.
            if (tab != null && tab.getCustomView() instanceof TextView) {
                ((TextView) tab.getCustomView()).setTextColor(ContextCompat.getColor(fragment.activity,
                        fragment.activity.themeId == 0 ? R.color.colorLightOnSecondary : R.color.gmc_color_grey_50));
            }
        }
    }
}
