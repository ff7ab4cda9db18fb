/*
 * Supplies artist rows to a RecyclerView from a list the caller owns, which add extends with later
 * pages. Each bind loads the artist image through Glide and fills the name and the track and album
 * counts using plural text. It also installs click listeners on three views that carry the artist,
 * its bound position and a code for the tapped view.
 */
package com.valbelor.mp3player.mp4video.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.media.Artist;
import app.ui.click.ArtistClickListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valbelor.mp3player.mp4video.R;

import layout.ViewInflater;

import java.util.List;

import ui.PluralTextHelper;

import com.bumptech.glide.Glide;

@SuppressLint("NonConstantResourceId")
public class ArtistListAdapter extends RecyclerView.Adapter {

    public final List<Artist> artists;
    public final Context context;
    public ArtistListener listener;

    public ArtistListAdapter(Context context, List<Artist> artists) {
        this.artists = artists;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return artists == null ? 0 : artists.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        // onCreateViewHolder only makes ArtistViewHolder, so the cast is valid for every row.
        ArtistViewHolder artistViewHolder = (ArtistViewHolder) holder;
        Artist artist = artists.get(index);

        // A null entry leaves the recycled holder as a previous bind left it.
        if (artist != null) {
            // The placeholder cover shows until Glide finishes loading the artist image into the
            // view.
            Glide.with(context)
                    .load(artist.art)
                    .placeholder(R.drawable.bg_artist_cover)
                    .into(artistViewHolder.imageViewArtistArt);

            PluralTextHelper.setCountText(artist.numOfSongs, R.plurals._tracks, artist.numOfSongs, artistViewHolder.textViewNumOfTracks);
            PluralTextHelper.setCountText(artist.numOfAlbums, R.plurals._albums, artist.numOfAlbums, artistViewHolder.textViewNumOfAlbums);
            artistViewHolder.textViewArtistName.setText(artist.name);

            // Codes 0, 1 and 2 distinguish taps on the name, the image and the more-options icon;
            // each listener also keeps the index as it was at bind time.
            artistViewHolder.textViewArtistName.setOnClickListener(new ArtistClickListener(ArtistListAdapter.this, artist, index, 0));
            artistViewHolder.imageViewArtistArt.setOnClickListener(new ArtistClickListener(ArtistListAdapter.this, artist, index, 1));
            artistViewHolder.imageViewArtistItemMoreOption.setOnClickListener(new ArtistClickListener(ArtistListAdapter.this, artist, index, 2));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return new ArtistViewHolder(ViewInflater.inflate(parent, R.layout.item_artist, parent, false));
    }

    public static class ArtistViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageViewArtistArt)
        public ImageView imageViewArtistArt;
        @BindView(R.id.textViewArtistName)
        public TextView textViewArtistName;
        @BindView(R.id.imageViewArtistItemMoreOption)
        public ImageView imageViewArtistItemMoreOption;
        @BindView(R.id.textViewNumOfTracks)
        public TextView textViewNumOfTracks;
        @BindView(R.id.textViewNumOfAlbums)
        public TextView textViewNumOfAlbums;

        public ArtistViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Appends a page of artists.
     */
    public void add(List<Artist> page) {
        // With 8 artists and a page of 4, notifyItemRangeInserted(8, 4) announces positions 8 to
        // 11; the list must be non-null and modifiable.
        int start = artists.size();
        artists.addAll(page);
        notifyItemRangeInserted(start, page.size());
    }

    public interface ArtistListener {
        void onItemClick(View view, Artist artist, int position);
    }
}
