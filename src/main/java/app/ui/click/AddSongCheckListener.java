package app.ui.click;

import android.widget.CompoundButton;

import listeners.ScrollChangeListener;
import app.media.Song;

import com.valbelor.mp3player.mp4video.adapter.AddSongListAdapter;
import com.valbelor.mp3player.mp4video.fragment.AddSongToPlaylistFragment;

/**
 * Keeps the adapter's selected ids and the owning fragment's selected song ids in step with one
 * row's check box.
 */
public final class AddSongCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final AddSongListAdapter adapter;
    public final String selectedId;
    public final Song song;

    public AddSongCheckListener(AddSongListAdapter addSongListAdapter, String selectedId, Song song) {
        this.adapter = addSongListAdapter;
        this.selectedId = selectedId;
        this.song = song;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The contains check keeps the id list free of duplicates when the same row is rebound
        // and checked again.
        if (isChecked && !adapter.selectedIds.contains(selectedId)) {
            adapter.selectedIds.add(selectedId);
        } else if (!isChecked) {
            adapter.selectedIds.remove(selectedId);
        }
        AddSongListAdapter.SongListener listener = adapter.listener;
        if (listener != null) {
            // Assumes the adapter listener is a ScrollChangeListener owned by an
            // AddSongToPlaylistFragment; any other listener type throws ClassCastException.
            AddSongToPlaylistFragment fragment = (AddSongToPlaylistFragment) ((ScrollChangeListener) listener).owner;
            // Ids are stored as strings, so removal must use the same String.valueOf form.
            String songId = String.valueOf(song.id);
            if (isChecked && !fragment.selectedSongIds.contains(songId)) {
                fragment.selectedSongIds.add(songId);
            } else if (!isChecked) {
                fragment.selectedSongIds.remove(songId);
            }
        }
    }
}
