package app.tracks;

import app.media.Song;

/**
 * Told about a song and whether deleting it succeeded.
 */
public interface MediaListener {
	void onMediaDeleted(Song media, boolean deleted);
}
