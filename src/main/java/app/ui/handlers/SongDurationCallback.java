/*
 * Shows the song list's duration. A shimmer runs while the background task works, and the
 * formatted Long result then replaces it.
 */
package app.ui.handlers;

import app.tracks.AsyncTaskRunner;

import com.valbelor.mp3player.mp4video.fragment.SongListFragment;

import utils.StringUtils;

public class SongDurationCallback implements AsyncTaskRunner.Callback
{
    public final SongListFragment fragment;

    public SongDurationCallback(final SongListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onPreExecute()
    {
        fragment.shimmerFrameLayout.startShimmer();
    }

    @Override
    public void onPostExecute(Object o)
    {
        final Long duration = (Long) o;

        try
        {
            // An exception from formatting or setText skips stopShimmer and is swallowed, which
            // leaves the shimmer running.
            fragment.textViewDuration.setText(StringUtils.formatDuration(duration));
            fragment.shimmerFrameLayout.stopShimmer();
        }
        catch (Exception ignored) { }
    }
}
