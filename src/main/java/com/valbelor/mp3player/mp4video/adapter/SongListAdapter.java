/*
 * Shows a song list in which a null entry is drawn as a loading row with a progress bar, and every
 * other entry as a song row. A song row shows title, artist or album fallback, duration, bitrate,
 * extension and listen count. Its icon is the equalizer animation if its id matches the song that
 * was current when the adapter was built, and a music note otherwise. Taps on the row and on its
 * more-option button both go to SongMenuClickListener. removeSong deletes the first entry with the
 * same id and tells the RecyclerView to animate the removal.
 */
package com.valbelor.mp3player.mp4video.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valbelor.mp3player.mp4video.R;
import com.valbelor.mp3player.mp4video.model.MediaMeta;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

import app.ui.click.SongMenuClickListener;

import app.player.PlaybackManager;

import app.media.Song;
import app.media.MediaStoreHelper;

import utils.StringUtils;

import layout.ViewInflater;

@SuppressLint("NonConstantResourceId")
public class SongListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final List<Song> songs;
    public SongItemListener itemListener;

    /**
     * This is read once in the constructor. Which row shows the equalizer does not change with
     * later track changes until a new adapter is made.
     */
    public final Song playingSong;
    public final Uri equalizerUri;

    public SongListAdapter(Context context, List<Song> songs) {
        this.songs = songs;
        this.context = context;
        this.playingSong = PlaybackManager.loadCurrentSong();
        this.equalizerUri = Uri.parse(new StringBuilder("android.resource://")
                .append(context.getPackageName())
                .append("/").append(R.raw.ic_equalizer_1)
                .toString());
    }

    @Override
    public int getItemCount() {
        return songs == null ? 0 : songs.size();
    }

    // A null entry stands for the loading row.
    @Override
    public int getItemViewType(int position) {
        // Type 1 is the loading row and type 0 is a song row. onCreateViewHolder relies on these
        // values, since it treats any type other than 0 as loading.
        return songs.get(position) == null ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Loading holders fail this test, so their bind does nothing.
        if (holder instanceof SongViewHolder) {
            SongViewHolder songViewHolder = (SongViewHolder) holder;
            Song rowData = songs.get(position);
            if (rowData != null) {
                // A null playingSong means no row gets the equalizer.
                if (playingSong != null && rowData.id == playingSong.id) {
                    songViewHolder.imageView.setImageURI(equalizerUri);
                } else {
                    songViewHolder.imageView.setImageResource(R.drawable.ic_music_note_2);
                }
                songViewHolder.textViewSongName.setText(rowData.title);
                if (!StringUtils.isEmpty(rowData.artist)) {
                    songViewHolder.textViewSongArtist.setText(rowData.artist);
                } else if (!StringUtils.isEmpty(rowData.album)) {
                    songViewHolder.textViewSongArtist.setText(rowData.album);
                } else {
                    songViewHolder.textViewSongArtist.setText(R.string.unknown);
                }
                songViewHolder.textViewSongDuration.setText(rowData.durationText);
                songViewHolder.textViewSongBitrate.setText(StringUtils.format("%d%s", rowData.bitrate, context.getString(R.string.kbps)));
                songViewHolder.textViewSongExt.setText(rowData.extension);
                MediaMeta mediaMeta = MediaStoreHelper.getMediaMeta(rowData.id);
                if (mediaMeta != null) {
                    songViewHolder.textViewSongListenCount.setText(StringUtils.format("%,d", mediaMeta.viewCount));
                } else {
                    songViewHolder.textViewSongListenCount.setText("");
                }
                // The two listeners differ only in their last argument: 0 on the more-option
                // button and 1 on the whole row.
                songViewHolder.imageViewSongItemMoreOption.setOnClickListener(new SongMenuClickListener(this, rowData, position, 0));
                songViewHolder.itemView.setOnClickListener(new SongMenuClickListener(this, rowData, position, 1));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 inflates the song row. Every other type inflates item_loading, matching the 1
        // returned for null entries.
        if (viewType == 0) {
            View view = ViewInflater.inflate(parent, R.layout.item_row_audio, parent, false);
            return new SongViewHolder(view);
        } else {
            View view = ViewInflater.inflate(parent, R.layout.item_loading, parent, false);
            return new LoadingViewHolder(view);
        }
    }

    /**
     * A null song returns early, and a song whose id is not in the list changes nothing.
     */
    public void removeSong(Song song) {
        if (song == null) {
            return;
        }
        for (int i = 0; i < songs.size(); i++) {
            // Null loading entries are skipped so that their id is never read.
            if (songs.get(i) != null && song.id == songs.get(i).id) {
                songs.remove(i);
                // Only the first match is removed. The break stops the loop before the shifted
                // indices could be scanned wrongly.
                notifyItemRemoved(i);
                break;
            }
        }
    }

    /**
     * The fields are set by ButterKnife.bind in the constructor and are usable once it returns.
     */
    public static class SongViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageView)
        public GifImageView imageView;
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
        @BindView(R.id.textViewSongListenCount)
        public TextView textViewSongListenCount;
        @BindView(R.id.imageViewSongItemMoreOption)
        public ImageView imageViewSongItemMoreOption;

        public SongViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the progress bar shown for a null entry; it needs no binding beyond the view lookup.
     */
    public static class LoadingViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.progressBar)
        public ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface SongItemListener {

    }

}
