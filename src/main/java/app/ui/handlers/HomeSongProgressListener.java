/*
 * Shows the home song screen's total duration from an async task: onPreExecute starts the shimmer
 * placeholder, and onPostExecute formats the Long result into the duration text and then stops the
 * shimmer.
 */
package app.ui.handlers;

import app.tracks.AsyncTaskRunner;
import com.valbelor.mp3player.mp4video.fragment.HomeSongFragment;
import utils.StringUtils;

public class HomeSongProgressListener implements AsyncTaskRunner.Callback {
    public final HomeSongFragment fragment;

    public HomeSongProgressListener(HomeSongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPreExecute() {
        fragment.shimmerFrameLayout.startShimmer();
    }

    @Override
    public void onPostExecute(Object result) {
        // The task must return a Long, because a result of any other type fails this cast, which
        // sits outside the try below.
        Long duration = (Long) result;
        try {
            fragment.textViewTotalDuration.setText(StringUtils.formatDuration(duration.longValue()));
            fragment.shimmerFrameLayout.stopShimmer();
        } catch (Exception e) {
        }
    }
}
