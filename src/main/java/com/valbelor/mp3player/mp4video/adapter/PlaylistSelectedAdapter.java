/*
 * Lists playlists in a single-layout RecyclerView for picking one, showing each playlist's name,
 * track count and either its art or a padded default icon. Unlike the main playlist adapter it
 * inflates the simpler row and attaches one OptionClickListener to the whole row, which receives
 * the adapter, the playlist and the bind-time position.
 */
package com.valbelor.mp3player.mp4video.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gmclib.view.SquareImageView;
import com.valbelor.mp3player.mp4video.R;

import java.util.List;

import app.ui.click.OptionClickListener;

import app.media.Playlist;

import ui.PluralTextHelper;
import util.DimenUtils;
import layout.ViewInflater;

@SuppressLint("NonConstantResourceId")
public class PlaylistSelectedAdapter extends RecyclerView.Adapter {

    public final List<Playlist> playlists;
    /**
     * Default-icon inset, 12 dp converted to pixels once for the given context.
     */
    public final int artPadding;

    public OnPlaylistSelectListener listener;

    public PlaylistSelectedAdapter(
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
        // The unchecked cast relies on onCreateViewHolder returning only PlaylistViewHolder.
        final PlaylistViewHolder playlistViewHolder = (PlaylistViewHolder) holder;
        final Playlist playlist = playlists.get(position);
        if (playlist != null) {
            PluralTextHelper.setCountText(playlist.trackCount, R.plurals._tracks, playlist.trackCount, playlistViewHolder.textViewNumOfTracks);
            playlistViewHolder.textViewPlaylistName.setText(playlist.name);
            // Both branches set padding, so a recycled row switching between the icon and real art
            // does not keep the wrong inset.
            if (playlist.art == null) {
                playlistViewHolder.imageViewPlaylistArt.setImageResource(R.drawable.ic_playlist_2);
                playlistViewHolder.imageViewPlaylistArt.setPadding(artPadding, artPadding, artPadding, artPadding);
            } else {
                playlistViewHolder.imageViewPlaylistArt.setImageBitmap(playlist.art);
                playlistViewHolder.imageViewPlaylistArt.setPadding(0, 0, 0, 0);
            }
            // A null playlist skips this too, so such a row keeps any listener from its previous
            // use.
            playlistViewHolder.itemView.setOnClickListener(new OptionClickListener(this, playlist, position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return new PlaylistViewHolder(ViewInflater.inflate(parent, R.layout.item_playlist_simple, parent, false));
    }

    public interface OnPlaylistSelectListener {
    }

    public static class PlaylistViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textViewPlaylistName)
        public TextView textViewPlaylistName;
        @BindView(R.id.textViewNumOfTracks)
        public TextView textViewNumOfTracks;
        @BindView(R.id.imageViewPlaylistArt)
        public SquareImageView imageViewPlaylistArt;

        public PlaylistViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
