/*
 * Handles a checked-state change for one of two screens, chosen by the constructor that was used.
 * Type 0 drives the equalizer on/off switch, and type 1 checks or clears every row of the player's
 * queue adapter.
 */
package app.ui.handlers;

import android.widget.CompoundButton;

import app.player.PlaybackManager;

import com.valbelor.mp3player.mp4video.App;
import com.valbelor.mp3player.mp4video.fragment.EqualizerFragment;
import com.valbelor.mp3player.mp4video.fragment.PlayerFragment;

import utils.PreferenceStore;

public final class EqualizerCheckedListener implements CompoundButton.OnCheckedChangeListener
{
    public final Object fragment;
    public final int type;

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked)
    {
        switch (type)
        {
            // This branch is reached for type 1, the only other value the constructors set, so the
            // fragment here is a PlayerFragment.
            default:
                ((PlayerFragment) this.fragment).queueAdapter.setAllChecked(isChecked);
                break;
            case 0:
                ((EqualizerFragment) this.fragment).enabled = isChecked;

                // The state is saved, passed to the playback manager and then used to lock or
                // unlock both dials, so the dials cannot be touched while the equalizer is off.
                PreferenceStore.putBoolean(App.getInstance(), "shared.key.equalizer.state", isChecked);

                PlaybackManager.getInstance().setEqualizerEnabled(isChecked);

                ((EqualizerFragment) this.fragment).seekBarBass.setIsTouchEnabled(isChecked);
                ((EqualizerFragment) this.fragment).seekBarVisualizer.setIsTouchEnabled(isChecked);

                break;
        }
    }

    public EqualizerCheckedListener(final EqualizerFragment fragment)
    {
        this.type = 0;
        this.fragment = fragment;
    }

    public EqualizerCheckedListener(final PlayerFragment fragment)
    {
        this.type = 1;
        this.fragment = fragment;
    }
}
