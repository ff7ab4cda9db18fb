/*
 * Turns the ids in PlaybackManager's song queue into media records with a single MediaStoreHelper
 * lookup on Song.CONTENT_URI.
 */
package app.tracks;

import app.media.MediaStoreHelper;
import app.media.Song;
import app.player.PlaybackManager;

import java.util.concurrent.Callable;

public class AllTracksLoader implements Callable {

    public AllTracksLoader() {
    }

    @Override
    public Object call() throws Exception {
        return MediaStoreHelper.getMediaByIds(Song.CONTENT_URI, PlaybackManager.getSongQueue(), false);
    }
}
