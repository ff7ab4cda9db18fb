/*
 * Handles the confirm button of the new-playlist dialog. It reads the typed name, creates a
 * playlist with that name and adds the chosen song to it. The fragment then reports the outcome: a
 * toast on success, or an error dialog or error message on failure.
 */
package app.ui.handlers;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import app.media.MediaStoreHelper;
import app.media.Playlist;
import app.media.Song;
import com.valbelor.mp3player.mp4video.R;
import com.valbelor.mp3player.mp4video.fragment.MasterFragment;
import keyboard.KeyboardUtils;
import utils.StringUtils;
import utils.ToastUtils;
import dialog.PlaylistDialog;

/**
 * Create new playlist and add selected song to it.
 */
public final class MasterPlaylistClickListener implements View.OnClickListener {
    public final MasterFragment fragment;
    public final EditText editText;
    public final Song song;
    public final PlaylistDialog dialog;

    @Override
    public final void onClick(View v) {
        String name = editText.getText().toString();
        // An empty name only shows a toast asking for one, and the dialog stays open for another
        // try.
        if (!StringUtils.isEmpty(name)) {
            Playlist playlist = MediaStoreHelper.createPlaylist(name);
            if (playlist != null) {
                if (MediaStoreHelper.addToPlaylist(new long[]{song.id}, playlist.id)) {
                    Activity activity = fragment.activity;
                    // The success text fills the string resource with the song's title and the new
                    // playlist's name.
                    ToastUtils.show(activity, activity.getString(R.string.msg_add_to_playlist_success, song.title, playlist.name));
                } else {
                    fragment.showErrorDialog(fragment.activity.getString(R.string.msg_add_to_playlist_fail));
                }
            } else {
                fragment.showErrorResource(R.string.msg_playlist_creation_fail);
            }
            // This runs after success and after either failure once a name was given, so the
            // dialog closes and the keyboard hides whatever the outcome.
            dialog.dialog.dismiss();
            KeyboardUtils.hideKeyboard(editText);
        } else {
            ToastUtils.show(fragment.activity, R.string.msg_playlist_name);
        }
    }

    public MasterPlaylistClickListener(MasterFragment fragment, EditText editText, Song song, PlaylistDialog dialog) {
        this.fragment = fragment;
        this.editText = editText;
        this.song = song;
        this.dialog = dialog;
    }
}
