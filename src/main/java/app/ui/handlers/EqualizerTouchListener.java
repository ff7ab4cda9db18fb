/*
 * Shows a disabled-equalizer toast when a control is touched while the fragment's enabled flag is
 * false. It always returns false, so the touched view still handles the event. Type 0 uses a
 * literal message; every other type uses the equalizer_disabled string resource.
 */
package app.ui.handlers;

import android.view.MotionEvent;
import android.view.View;

import com.valbelor.mp3player.mp4video.R;
import com.valbelor.mp3player.mp4video.fragment.EqualizerFragment;

import utils.ToastUtils;

public final class EqualizerTouchListener implements View.OnTouchListener
{
    public final EqualizerFragment fragment;

    public final int type;

    public EqualizerTouchListener(final EqualizerFragment fragment, final int type)
    {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent)
    {
        // This is set to 1 only when the fragment's enabled flag is false; the toast depends on
        // that flag alone.
        int disabled;

        switch (this.type)
        {
            default:
                disabled = 0;

                if (!fragment.enabled)
                {
                    disabled = 1;
                }

                if (disabled != 0)
                {
                    ToastUtils.show(fragment.activity, fragment.activity.getString(R.string.equalizer_disabled));
                }

                return false;
            case 0:
                disabled = 0;

                if (!fragment.enabled)
                {
                    disabled = 1;
                }

                if (disabled != 0)
                {
                    ToastUtils.show(this.fragment.activity, "Equalizer is disabled!");
                }

                return false;
        }
    }
}
