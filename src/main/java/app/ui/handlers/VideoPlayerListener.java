package app.ui.handlers;

import com.google.android.exoplayer2.Player;
import com.valbelor.mp3player.mp4video.fragment.VideoFragment;

/**
 * Player listener for the video fragment. Only the combined events and loading callbacks keep
 * fragment state; every other callback keeps the player's default.
 */
public class VideoPlayerListener implements Player.Listener
{
    public final VideoFragment fragment;

    public VideoPlayerListener(final VideoFragment fragment)
    {
        this.fragment = fragment;

    }

    @Override
    public void onEvents(Player player, Player.Events events)
    {
        // Acts only when the events include a playback state change, so other event batches leave
        // the fragment as it is.
        if (events.contains(Player.EVENT_PLAYBACK_STATE_CHANGED))
        {
            final int playbackState = player.getPlaybackState();

            switch (playbackState)
            {
                // State 4 marks the end of playback: needsPrepare is set and isPaused is cleared,
                // so loading does not stay true after the last chunk. Other states change nothing
                // here.
                case Player.STATE_ENDED:
                    fragment.needsPrepare = true;
                    fragment.isPaused = false;
                    break;
            }
        }
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading)
    {
        // Mirrors the player's loading flag, which can turn on again after the end was reached.
        fragment.isPaused = isLoading;
    }
}
