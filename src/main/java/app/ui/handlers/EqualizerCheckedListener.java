package app.ui.handlers;

import android.widget.CompoundButton;

import app.player.PlaybackManager;

import com.valbelor.mp3player.mp4video.App;
import com.valbelor.mp3player.mp4video.fragment.EqualizerFragment;
import com.valbelor.mp3player.mp4video.fragment.PlayerFragment;

import utils.PreferenceStore;

/**
 * One listener type for two fragments: type 0 drives the equalizer switch, every other type checks
 * or unchecks all queue items.
 */
public final class EqualizerCheckedListener implements CompoundButton.OnCheckedChangeListener
{
    public final Object thiz;
    public final int type;

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean b)
    {
        switch (type)
        {
            default:
                ((PlayerFragment) this.thiz).queueAdapter.setAllChecked(b);
                break;
            case 0:
                ((EqualizerFragment) this.thiz).enabled = b;

                // Stored first so the state survives a restart even if applying it below fails.
                PreferenceStore.put(App.getInstance(), "shared.key.equalizer.state", b);

                PlaybackManager.getInstance().setEqualizerEnabled(b);

                ((EqualizerFragment) this.thiz).seekBarBass.setIsTouchEnabled(b);
                ((EqualizerFragment) this.thiz).seekBarVisualizer.setIsTouchEnabled(b);

                break;
        }
    }

    public EqualizerCheckedListener(final EqualizerFragment fragment)
    {
        this.type = 0;
        this.thiz = fragment;
    }

    public EqualizerCheckedListener(final PlayerFragment fragment)
    {
        this.type = 1;
        this.thiz = fragment;
    }
}
