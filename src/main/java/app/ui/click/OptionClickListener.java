/*
 * One click listener shared by five unrelated actions, chosen by which constructor built it. Each
 * constructor fixes type to 0–4 and fills source, item and value, and the meaning of those three
 * fields depends on that type. The types are: opening a genre's song list, adding a song to a
 * chosen playlist, playing a song from the queue, and two theme pickers. onClick casts source and
 * item back to the types that constructor stored. A mismatch between type and the stored objects
 * would therefore throw ClassCastException.
 */
package app.ui.click;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import dialog.PlaylistDialog;
import utils.PreferenceStore;
import utils.ToastUtils;
import keyboard.KeyboardUtils;
import listeners.ScrollChangeListener;
import app.media.Genre;
import app.media.MediaStoreHelper;
import app.media.Playlist;
import app.media.Song;
import app.player.PlaybackManager;
import app.task.ScrollToSongRunnable;
import app.ui.handlers.HomeGenreScrollListener;
import app.ui.handlers.PlaylistSelectedListener;

import com.valbelor.mp3player.mp4video.MainActivity;
import com.valbelor.mp3player.mp4video.R;
import com.valbelor.mp3player.mp4video.adapter.GenreListAdapter;
import com.valbelor.mp3player.mp4video.adapter.PlaylistSelectedAdapter;
import com.valbelor.mp3player.mp4video.adapter.QueueSongListAdapter;
import com.valbelor.mp3player.mp4video.fragment.MasterFragment;
import com.valbelor.mp3player.mp4video.fragment.PlayerFragment;
import com.valbelor.mp3player.mp4video.fragment.SettingsFragment;

public final class OptionClickListener implements View.OnClickListener {
    /**
     * The adapter, fragment or dialog the click came from; its runtime class depends on type.
     */
    public final Object source;
    /**
     * The row's data object (genre, playlist or song) for types 0–2. For type 3 it is the dialog,
     * and for type 4 the activity.
     */
    public final Object item;
    /**
     * A row position for types 0–2, or the theme id for types 3 and 4.
     */
    public final int value;
    public final int type;

    public OptionClickListener(GenreListAdapter genreListAdapter, Genre genre, int position) {
        this.type = 0;
        this.source = genreListAdapter;
        this.item = genre;
        this.value = position;
    }

    public OptionClickListener(PlaylistSelectedAdapter playlistSelectedAdapter, Playlist playlist, int position) {
        this.type = 1;
        this.source = playlistSelectedAdapter;
        this.item = playlist;
        this.value = position;
    }

    public OptionClickListener(QueueSongListAdapter queueSongListAdapter, Song song, int position) {
        this.type = 2;
        this.source = queueSongListAdapter;
        this.item = song;
        this.value = position;
    }

    public OptionClickListener(SettingsFragment settingsFragment, AlertDialog dialog, int themeId) {
        this.type = 3;
        this.source = settingsFragment;
        this.item = dialog;
        this.value = themeId;
    }

    public OptionClickListener(PlaylistDialog playlistDialog, int themeId, MainActivity mainActivity) {
        this.type = 4;
        this.source = playlistDialog;
        this.value = themeId;
        this.item = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                GenreListAdapter genreListAdapter = (GenreListAdapter) source;
                Genre genre = (Genre) item;
                GenreListAdapter.GenreListener genreListener = genreListAdapter.listener;
                if (genreListener != null) {
                    MasterFragment fragment = ((HomeGenreScrollListener) genreListener).fragment;
                    Bundle bundle = new Bundle();
                    // song_from 4 marks the song list as coming from a genre, the way playlist
                    // rows use 2, and the id tells that list which genre to load.
                    bundle.putInt("song_from", 4);
                    bundle.putLong("id", genre.id);
                    fragment.activity.navigateWithArgs(R.id.nav_song_list, bundle);
                }
                return;
            }
            case 1: {
                PlaylistSelectedAdapter playlistSelectedAdapter = (PlaylistSelectedAdapter) source;
                Playlist playlist = (Playlist) item;
                PlaylistSelectedAdapter.OnPlaylistSelectListener onPlaylistSelectListener = playlistSelectedAdapter.listener;
                if (onPlaylistSelectListener != null) {
                    // The selected listener carries the song being added, the dialog to close and
                    // the text field whose keyboard must be hidden.
                    PlaylistSelectedListener selectedListener = (PlaylistSelectedListener) onPlaylistSelectListener;
                    MasterFragment fragment = selectedListener.fragment;
                    Song song = selectedListener.song;
                    PlaylistDialog playlistDialog = selectedListener.dialog;
                    EditText editText = selectedListener.editText;
                    // Adds just this one song id to the playlist. The boolean result picks a
                    // success toast, which names the song and playlist, or a failure toast.
                    if (MediaStoreHelper.addToPlaylist(new long[]{song.id}, playlist.id)) {
                        Activity activity = fragment.activity;
                        ToastUtils.show(activity, activity.getString(R.string.msg_add_to_playlist_success, song.title, playlist.name));
                    } else {
                        Activity activity = fragment.activity;
                        ToastUtils.show(activity, activity.getString(R.string.msg_add_to_playlist_fail));
                    }
                    // Closing the dialog and hiding the keyboard happen whether or not the add
                    // succeeded.
                    playlistDialog.dialog.dismiss();
                    KeyboardUtils.hideKeyboard(editText);
                }
                return;
            }
            case 2: {
                QueueSongListAdapter queueSongListAdapter = (QueueSongListAdapter) source;
                Song song = (Song) item;
                QueueSongListAdapter.QueueItemListener queueItemListener = queueSongListAdapter.itemListener;
                if (queueItemListener != null) {
                    PlayerFragment fragment = (PlayerFragment) ((ScrollChangeListener) queueItemListener).owner;
                    // The song the playback manager reports as now playing becomes the fragment's
                    // current song.
                    fragment.currentSong = PlaybackManager.getInstance().play(song);
                    QueueSongListAdapter queueAdapter = fragment.queueAdapter;
                    // With a null song the queue loop is skipped. The search stops at the first
                    // entry with the same id, so later duplicates in the queue are left as they
                    // are.
                    if (song != null) {
                        // replace the matching queue entry and refresh only that row
                        for (int index = 0; index < queueAdapter.songs.size(); index++) {
                            if (song.id == queueAdapter.songs.get(index).id) {
                                queueAdapter.songs.set(index, song);
                                queueAdapter.notifyItemChanged(index);
                                break;
                            }
                        }
                    }
                    // Posting defers the scroll until after this click handler returns, on the
                    // view's message queue.
                    fragment.recyclerViewPlaylist.post(new ScrollToSongRunnable(fragment, song));
                    fragment.refreshPlayerUi();
                    // The play/pause control is set from the player's actual state, not assumed to
                    // be playing.
                    fragment.updatePlayState(PlaybackManager.getInstance().isPlaying());
                }
                return;
            }
            case 3: {
                MasterFragment settingsFragment = (SettingsFragment) source;
                AppCompatDialog dialog = (AlertDialog) item;
                int themeId = value;
                // The dialog closes first, so picking the theme already in use just dismisses it.
                dialog.dismiss();
                MainActivity mainActivity = settingsFragment.activity;
                // For example, with themeId 2 and the activity on 2, nothing is saved. With 3, the
                // new id is stored and the activity is recreated so it restarts with that theme.
                if (themeId != mainActivity.themeId) {
                    PreferenceStore.putInt(mainActivity, "shared.key.theme.id", themeId);
                    mainActivity.recreate();
                }
                return;
            }
            default: {
                PlaylistDialog playlistDialog = (PlaylistDialog) source;
                int themeId = value;
                MainActivity mainActivity = (MainActivity) item;
                // Same theme switch as type 3, but the dialog is reached through the
                // PlaylistDialog and the activity was passed in directly.
                playlistDialog.dialog.dismiss();
                if (themeId != mainActivity.themeId) {
                    PreferenceStore.putInt(mainActivity, "shared.key.theme.id", themeId);
                    mainActivity.recreate();
                    return;
                }
                return;
            }
        }
    }
}
