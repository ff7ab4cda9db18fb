/*
 * Supplies genre rows to a RecyclerView from a caller-owned list that add extends page by page.
 * Each bind shows the genre's bitmap art or, when there is none, a padded fallback icon, along
 * with the genre's name and track count. The whole row is made clickable through a listener given
 * the adapter, the genre and its position.
 */
package com.valbelor.mp3player.mp4video.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.media.Genre;
import app.ui.click.OptionClickListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gmclib.view.SquareImageView;
import com.valbelor.mp3player.mp4video.R;

import layout.ViewInflater;

import java.util.List;

import ui.PluralTextHelper;

import util.DimenUtils;
import utils.StringUtils;

@SuppressLint("NonConstantResourceId")
public class GenreListAdapter extends RecyclerView.Adapter {

    public final List<Genre> genres;
    public final Context context;
    public final int artPadding;
    public GenreListener listener;

    public GenreListAdapter(Context context, List<Genre> genres) {
        this.genres = genres;
        this.context = context;
        // The fallback icon's padding is converted from 12 dp to pixels once here, not on every
        // bind.
        this.artPadding = DimenUtils.dpToPx(context, 12);
    }


    @Override
    public int getItemCount() {
        return genres == null ? 0 : genres.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        GenreViewHolder genreViewHolder = (GenreViewHolder) holder;
        Genre genre = genres.get(index);
        if (genre != null) {
            // The fallback name is written into the Genre object itself, so it stays after this
            // bind and is visible to anyone sharing that object.
            if (StringUtils.isEmpty(genre.name)) {
                genre.name = context.getString(R.string.unknown);
            }
            // Both branches set padding because holders are recycled: a row that last showed the
            // padded icon would otherwise keep the inset around real art.
            if (genre.art == null) {
                genreViewHolder.imageViewGenreArt.setImageResource(R.drawable.ic_user);
                genreViewHolder.imageViewGenreArt.setPadding(artPadding, artPadding, artPadding, artPadding);
            } else {
                genreViewHolder.imageViewGenreArt.setImageBitmap(genre.art);
                genreViewHolder.imageViewGenreArt.setPadding(0, 0, 0, 0);
            }
            PluralTextHelper.setCountText(genre.numOfSongs, R.plurals._tracks, genre.numOfSongs, genreViewHolder.textViewNumOfTracks);
            genreViewHolder.textViewGenreName.setText(genre.name);

            genreViewHolder.itemView.setOnClickListener(new OptionClickListener(this, genre, index));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return new GenreViewHolder(ViewInflater.inflate(parent, R.layout.item_genre, parent, false));
    }

    public static class GenreViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageViewGenreArt)
        public SquareImageView imageViewGenreArt;
        @BindView(R.id.textViewGenreName)
        public TextView textViewGenreName;
        @BindView(R.id.textViewNumOfTracks)
        public TextView textViewNumOfTracks;

        public GenreViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Appends a page of genres.
     */
    public void add(List<Genre> page) {
        // The list must be non-null and modifiable; with 12 genres and a page of 6, rows 12 to 17
        // are announced as inserted.
        int start = genres.size();
        genres.addAll(page);
        notifyItemRangeInserted(start, page.size());
    }

    public interface GenreListener {
    }
}
