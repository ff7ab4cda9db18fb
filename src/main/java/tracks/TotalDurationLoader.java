package tracks;

import java.util.List;
import java.util.concurrent.Callable;

import app.media.Song;
import app.player.PlaybackManager;
import app.tracks.DataRequest;

/**
 * Total duration in milliseconds of the songs in the play queue.
 */
public class TotalDurationLoader implements Callable {

    @Override
    public Object call() {
        List<String> queue = PlaybackManager.getSongQueue();
        // A null queue gives a boxed 0L instead of asking for a total.
        return queue == null ? 0L : DataRequest.totalDuration(Song.CONTENT_URI, queue);
    }
}
