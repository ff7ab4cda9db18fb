/*
 * Reacts to preset tab changes on the equalizer screen. Selecting a tab recolours its label.
 * Unselecting recolours the old label and then applies, saves and refreshes the preset at the
 * newly selected tab index.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.valbelor.mp3player.mp4video.App;
import com.valbelor.mp3player.mp4video.R;
import com.valbelor.mp3player.mp4video.fragment.EqualizerFragment;

import androidx.core.content.ContextCompat;
import utils.PreferenceStore;
import utils.ToastUtils;

public class EqualizerTabListener implements TabLayout.OnTabSelectedListener
{
    public final EqualizerFragment fragment;

    public EqualizerTabListener(final EqualizerFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab)
    {}

    @Override
    public void onTabSelected(TabLayout.Tab tab)
    {
        final View customView = tab.getCustomView();
        if (customView == null)
        {
            return;
        }

        // The cast assumes every custom view is a TextView; any other view type throws
        // ClassCastException.
        final TextView textView = (TextView) customView;

        // Unselected tab text colour depends on whether themeId is 0.
        textView.setTextColor(ContextCompat.getColor(fragment.activity, fragment.activity.themeId == 0 ? R.color.colorLightOnSecondary : R.color.gmc_color_grey_50));
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab)
    {
        if (!fragment.enabled)
        {
            // The toast is only a notice; the method goes on to apply the preset even while the
            // equalizer is disabled.
            ToastUtils.show(fragment.activity, "Equalizer is disabled!");
        }

        final View customView = tab.getCustomView();

        // When the tab has no custom view, both the recolouring and the preset work are skipped.
        if (customView == null)
            return;

        final TextView textView = (TextView) customView;

        textView.setTextColor(ContextCompat.getColor(fragment.activity, R.color.colorDarkOnPrimary));

        // The selected tab position is used directly as the preset number, so tab order must match
        // the equalizer's preset order. For example, selecting the third tab applies preset 2 and
        // stores 2.
        fragment.equalizer.usePreset((short) fragment.mTabLayout.getSelectedTabPosition());

        final int currentPosition = fragment.mTabLayout.getSelectedTabPosition();
        PreferenceStore.putInt(App.getInstance(), "shared.key.equalizer.current.preset", currentPosition);

        fragment.refreshPresets();
    }
}
