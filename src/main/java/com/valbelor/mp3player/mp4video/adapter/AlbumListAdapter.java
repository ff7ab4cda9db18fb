/*
 * Supplies album rows to a RecyclerView from a caller-owned list, which addAlbum can extend page
 * by page. Binding loads the artwork through Glide and shows the track count and name. It also
 * gives three views in the row click listeners that carry the album, its position and a code
 * telling which view was tapped.
 */
package com.valbelor.mp3player.mp4video.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.media.Album;
import app.ui.click.AlbumClickListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valbelor.mp3player.mp4video.R;

import layout.ViewInflater;

import java.util.List;

import ui.PluralTextHelper;

import com.bumptech.glide.Glide;

@SuppressLint("NonConstantResourceId")
public class AlbumListAdapter extends RecyclerView.Adapter {

    public final List<Album> albums;
    public final Context context;
    public AlbumListener listener;

    public AlbumListAdapter(Context context, List<Album> albums) {
        this.albums = albums;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return albums == null ? 0 : albums.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        // Only AlbumViewHolder is ever created, so this cast holds for every row.
        AlbumViewHolder albumViewHolder = (AlbumViewHolder) holder;
        Album album = albums.get(index);
        // For a null entry the holder keeps whatever a previous bind put in it.
        if (album != null) {
            // The placeholder shows while the artwork loads, and loading into the same image view
            // replaces any request that a recycled row started earlier.
            Glide.with(context)
                    .load(album.artwork)
                    .placeholder(R.drawable.bg_album_cover)
                    .into(albumViewHolder.imageViewAlbumArt);

            PluralTextHelper.setCountText(album.numOfSongs, R.plurals._tracks, album.numOfSongs, albumViewHolder.textViewNumOfTracks);
            albumViewHolder.textViewAlbumName.setText(album.name);

            // Codes 0, 1 and 2 mark the name, the artwork and the more-options icon; the index
            // passed is the position at bind time.
            albumViewHolder.textViewAlbumName.setOnClickListener(new AlbumClickListener(AlbumListAdapter.this, album, index, 0));
            albumViewHolder.imageViewAlbumArt.setOnClickListener(new AlbumClickListener(AlbumListAdapter.this, album, index, 1));
            albumViewHolder.imageViewAlbumItemMoreOption.setOnClickListener(new AlbumClickListener(AlbumListAdapter.this, album, index, 2));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return new AlbumViewHolder(ViewInflater.inflate(parent, R.layout.item_album, parent, false));
    }

    public static class AlbumViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageViewAlbumArt)
        public ImageView imageViewAlbumArt;
        @BindView(R.id.textViewAlbumName)
        public TextView textViewAlbumName;
        @BindView(R.id.imageViewAlbumItemMoreOption)
        public ImageView imageViewAlbumItemMoreOption;
        @BindView(R.id.textViewNumOfTracks)
        public TextView textViewNumOfTracks;

        public AlbumViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Appends a page of albums.
     */
    public void addAlbum(List<Album> page) {
        // Requires a non-null, modifiable list. With 20 albums and a page of 10, positions 20 to
        // 29 are announced as inserted, so only the new rows are laid out.
        int start = albums.size();
        albums.addAll(page);
        notifyItemRangeInserted(start, page.size());
    }

    public interface AlbumListener {
        void onItemClick(View view, Album album, int position);
    }
}
