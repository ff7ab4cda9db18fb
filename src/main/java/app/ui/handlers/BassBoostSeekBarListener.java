/*
 * Stores the bass-boost dial position in preferences under shared.key.equalizer.bass_boost
 * whenever the user moves the dial; the fragment passed in is not kept.
 */
package app.ui.handlers;

import com.gmclib.view.CircularSeekBar;
import com.valbelor.mp3player.mp4video.App;
import com.valbelor.mp3player.mp4video.fragment.EqualizerFragment;

import utils.PreferenceStore;

public class BassBoostSeekBarListener implements CircularSeekBar.OnSeekChangeListener
{
    public BassBoostSeekBarListener(final EqualizerFragment fragment)
    {}

    @Override
    public void onProgressChanged(CircularSeekBar circularSeekBar, int progress, boolean fromUser)
    {
        // Changes made from code, such as restoring the saved value, are not written back to
        // preferences.
        if (fromUser)
        {
            PreferenceStore.putInt(App.getInstance(), "shared.key.equalizer.bass_boost", progress);
        }
    }

    @Override
    public void onStartTracking(CircularSeekBar circularSeekBar){}

    @Override
    public void onStopTracking(CircularSeekBar circularSeekBar){}
}
