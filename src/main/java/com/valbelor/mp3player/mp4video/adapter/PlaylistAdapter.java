/*
 * Shows a list of playlists, one row per entry, each with its name, a track count, and either its
 * own art or a padded default icon. Every row uses the same layout and holder, so no view types
 * are needed. Taps on the row and on its more-option button each go to a PlaylistClickListener
 * that carries the adapter, the playlist and the bind-time position.
 */
package com.valbelor.mp3player.mp4video.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gmclib.view.SquareImageView;
import com.valbelor.mp3player.mp4video.R;

import java.util.List;

import app.ui.click.PlaylistClickListener;

import app.media.Playlist;

import ui.PluralTextHelper;
import util.DimenUtils;
import layout.ViewInflater;

@SuppressLint("NonConstantResourceId")
public class PlaylistAdapter extends RecyclerView.Adapter {

    public final List<Playlist> playlists;
    /**
     * 12 dp converted to pixels once in the constructor and reused for every row that shows the
     * default icon.
     */
    public final int artPadding;

    public OnPlaylistClickListener listener;

    public PlaylistAdapter(
            final Context context,
            final List<Playlist> playlists) {
        this.playlists = playlists;
        this.artPadding = DimenUtils.dpToPx(context, 12);
    }

    @Override
    public int getItemCount() {
        return playlists == null ? 0 : playlists.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The unchecked cast holds because onCreateViewHolder creates only PlaylistViewHolder.
        final PlaylistViewHolder playlistViewHolder = (PlaylistViewHolder) holder;
        final Playlist playlist = playlists.get(position);
        // A null entry leaves the holder as it was, with whatever text, art and listeners it
        // already had.
        if (playlist != null) {
            PluralTextHelper.setCountText(playlist.trackCount, R.plurals._tracks, playlist.trackCount, playlistViewHolder.textViewNumOfTracks);
            playlistViewHolder.textViewPlaylistName.setText(playlist.name);
            // Padding is set in both branches because holders are recycled: the icon needs the
            // inset, while real art fills the square with padding reset to 0.
            if (playlist.art == null) {
                playlistViewHolder.imageViewPlaylistArt.setImageResource(R.drawable.ic_playlist_2);
                playlistViewHolder.imageViewPlaylistArt.setPadding(artPadding, artPadding, artPadding, artPadding);
            } else {
                playlistViewHolder.imageViewPlaylistArt.setImageBitmap(playlist.art);
                playlistViewHolder.imageViewPlaylistArt.setPadding(0, 0, 0, 0);
            }
            // Mode 0 marks a row tap and 1 a more-option tap, the reverse of the numbering in the
            // home song list.
            playlistViewHolder.itemView.setOnClickListener(new PlaylistClickListener(this, playlist, position, 0));
            playlistViewHolder.imageViewPlaylistItemMoreOption.setOnClickListener(new PlaylistClickListener(this, playlist, position, 1));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return new PlaylistViewHolder(ViewInflater.inflate(parent, R.layout.item_playlist, parent, false));
    }

    public interface OnPlaylistClickListener {
    }

    public static class PlaylistViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textViewPlaylistName)
        public TextView textViewPlaylistName;
        @BindView(R.id.textViewNumOfTracks)
        public TextView textViewNumOfTracks;
        @BindView(R.id.imageViewPlaylistArt)
        public SquareImageView imageViewPlaylistArt;
        @BindView(R.id.imageViewPlaylistItemMoreOption)
        public ImageView imageViewPlaylistItemMoreOption;

        public PlaylistViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
