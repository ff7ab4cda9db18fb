/*
 * Sets the music stream volume from the volume dial whenever the user moves it; only the
 * AudioManager is kept, not the fragment.
 */
package app.ui.handlers;

import android.media.AudioManager;

import com.gmclib.view.CircularSeekBar;
import com.valbelor.mp3player.mp4video.fragment.EqualizerFragment;

import db.Logger;

public class VolumeSeekBarListener implements CircularSeekBar.OnSeekChangeListener
{
    public final AudioManager audioManager;

    public VolumeSeekBarListener(EqualizerFragment fragment, AudioManager audioManager)
    {
        this.audioManager = audioManager;
    }

    @Override
    public void onProgressChanged(CircularSeekBar circularSeekBar, int progress, boolean fromUser)
    {
        if (fromUser)
        {
            try
            {
                // Progress is used directly as the volume index, so the dial's range must match
                // the stream's range. Flags of 0 change the volume without showing the system
                // volume UI. Any failure is logged and the dial stays where it is.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            }
            catch (Exception e)
            {
                Logger.log(e.toString());
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStartTracking(CircularSeekBar circularSeekBar){}

    @Override
    public void onStopTracking(CircularSeekBar circularSeekBar){}
}
