/*
 * Feeds a RecyclerView a list of songs the user can tick for adding. Each entry becomes a song
 * row, or a spinner row when the entry is null. getItemViewType picks the row type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills song rows. Ticked
 * songs are tracked by id in selectedIds, which the adapter reads when binding; each row's check
 * listener receives the adapter, the song id and the song.
 */
package com.valbelor.mp3player.mp4video.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.media.Song;
import app.ui.click.AddSongCheckListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valbelor.mp3player.mp4video.R;

import layout.ViewInflater;

import java.util.ArrayList;
import java.util.List;

import utils.StringUtils;

@SuppressLint("NonConstantResourceId")
public class AddSongListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int ITEM_TYPE_SONG = 0;
    public static final int ITEM_TYPE_LOADING = 1;

    /**
     * Ids of ticked songs as decimal strings; the checkbox state is rebuilt from this list on
     * every bind, because rows are recycled.
     */
    public final List<String> selectedIds = new ArrayList<>();
    public final List<Song> songs;
    public final Context context;
    public SongListener listener;

    public AddSongListAdapter(Context context, List<Song> songs) {
        this.songs = songs;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        return songs == null ? 0 : songs.size();
    }

    @Override
    public int getItemViewType(int index) {
        Song s = songs.get(index);
        // A null entry in songs is shown as a loading row rather than a song.
        return s == null ? ITEM_TYPE_LOADING : ITEM_TYPE_SONG;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        // Loading rows show only a progress bar and need no data.
        if (holder instanceof SongViewHolder) {
            SongViewHolder songViewHolder = (SongViewHolder) holder;
            Song song = songs.get(index);
            if (song != null) {
                String songId = String.valueOf(song.id);

                songViewHolder.textViewSongName.setText(song.title);
                // The artist text falls back to the album artist, then to the unknown string,
                // whenever the earlier value is empty.
                if (!StringUtils.isEmpty(song.artist)) {
                    songViewHolder.textViewSongArtist.setText(song.artist);
                } else if (!StringUtils.isEmpty(song.albumArtist)) {
                    songViewHolder.textViewSongArtist.setText(song.albumArtist);
                } else {
                    songViewHolder.textViewSongArtist.setText(R.string.unknown);
                }
                songViewHolder.textViewSongDuration.setText(song.durationText);
                // The kbps string is appended directly after the number, so a bitrate of 320 shows
                // 320 followed by that text with no space.
                songViewHolder.textViewSongBitrate.setText(StringUtils.format("%d%s", song.bitrate, context.getString(R.string.kbps)));
                songViewHolder.textViewSongExt.setText(song.extension);

                // Detach the listener so restoring the checked state does not trigger it
                songViewHolder.checkBoxSelected.setOnCheckedChangeListener(null);
                songViewHolder.checkBoxSelected.setChecked(selectedIds.contains(songId));
                // A fresh listener on each bind ties the checkbox to this row's current song, so a
                // recycled holder never reports the song it showed before.
                songViewHolder.checkBoxSelected.setOnCheckedChangeListener(new AddSongCheckListener(AddSongListAdapter.this, songId, song));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Any type other than ITEM_TYPE_SONG gets the loading layout.
        if (type == ITEM_TYPE_SONG) {
            return new SongViewHolder(ViewInflater.inflate(parent, R.layout.item_row_audio_checkbox, parent, false));
        } else {
            return new LoadingViewHolder(ViewInflater.inflate(parent, R.layout.item_loading, parent, false));
        }
    }

    public static class SongViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textViewSongName)
        public TextView textViewSongName;
        @BindView(R.id.textViewSongArtist)
        public TextView textViewSongArtist;
        @BindView(R.id.textViewSongDuration)
        public TextView textViewSongDuration;
        @BindView(R.id.textViewSongExt)
        public TextView textViewSongExt;
        @BindView(R.id.textViewSongBitrate)
        public TextView textViewSongBitrate;
        @BindView(R.id.checkBoxSelected)
        public CheckBox checkBoxSelected;

        public SongViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class LoadingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.progressBar)
        public ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface SongListener {
    }
}
