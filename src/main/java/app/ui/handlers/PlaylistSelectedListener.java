/*
 * Handles a choice made in the playlist picker for a given song. It holds the master fragment, the
 * picker dialog and its text field, the same four values the new-playlist click listener holds.
 */
package app.ui.handlers;

import android.widget.EditText;

import app.media.Song;
import com.valbelor.mp3player.mp4video.adapter.PlaylistSelectedAdapter;
import com.valbelor.mp3player.mp4video.fragment.MasterFragment;
import dialog.PlaylistDialog;

public final class PlaylistSelectedListener implements PlaylistSelectedAdapter.OnPlaylistSelectListener {
    public final MasterFragment fragment;
    public final Song song;
    public final PlaylistDialog dialog;
    public final EditText editText;

    public PlaylistSelectedListener(MasterFragment fragment, Song song, PlaylistDialog dialog, EditText editText) {
        this.fragment = fragment;
        this.song = song;
        this.dialog = dialog;
        this.editText = editText;
    }
}
