package app.tracks;

import app.media.Song;

/**
 * Receives a song and whether it is now selected.
 */
public interface MediaListener {
	void onSelectionChanged(Song media, boolean isSelected);
}
