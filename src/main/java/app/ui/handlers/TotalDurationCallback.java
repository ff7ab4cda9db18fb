/*
 * Shows the recently played list's total duration, running the shimmer from the start of the task
 * until the formatted Long result is set.
 */
package app.ui.handlers;

import app.tracks.AsyncTaskRunner;

import com.valbelor.mp3player.mp4video.fragment.RecentlyFragment;

import utils.StringUtils;

public class TotalDurationCallback implements AsyncTaskRunner.Callback
{
    public final RecentlyFragment fragment;

    public TotalDurationCallback(final RecentlyFragment fragment)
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
            // stopShimmer follows setText inside the try, so an exception there is ignored and the
            // shimmer keeps running.
            fragment.textViewTotalDuration.setText(StringUtils.formatDuration(duration));
            fragment.shimmerFrameLayout.stopShimmer();
        }
        catch (Exception ignored) { }
    }
}
