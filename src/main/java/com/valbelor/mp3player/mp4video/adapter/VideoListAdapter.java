/*
 * Shows a list of videos, held as Song entries, as rows with a title, duration and thumbnail.
 * Glide loads each thumbnail from the path of the entry's uri, and the thumbnail is sized with one
 * LayoutParams object passed in by the caller. Taps on the thumbnail and on the more-option button
 * go to VideoClickListener. addVideos appends a page and reports the inserted range, and
 * removeVideo deletes the first entry with a matching id.
 */
package com.valbelor.mp3player.mp4video.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import com.valbelor.mp3player.mp4video.R;

import layout.ViewInflater;

import java.util.List;

import app.ui.click.VideoClickListener;

import app.media.Song;

@SuppressLint("NonConstantResourceId")
public class VideoListAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final List<Song> videos;
    /**
     * One shared instance is given to every thumbnail, so all thumbnails take the same size.
     */
    public final ConstraintLayout.LayoutParams thumbLayoutParams;
    public VideoItemListener itemListener;

    public VideoListAdapter(Context context, List<Song> videos, ConstraintLayout.LayoutParams thumbLayoutParams) {
        this.videos = videos;
        this.context = context;
        this.thumbLayoutParams = thumbLayoutParams;
    }

    @Override
    public int getItemCount() {
        return videos == null ? 0 : videos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
        // A null entry leaves the holder showing its previous video.
        Song rowData = videos.get(position);
        if (rowData != null) {
            videoViewHolder.textViewVideoName.setText(rowData.title);
            videoViewHolder.imageViewVideoThumb.setLayoutParams(thumbLayoutParams);
            Glide.with(context)
                    .load(rowData.uri.getPath())
                    .thumbnail(0.2f)
                    .into(videoViewHolder.imageViewVideoThumb);

            videoViewHolder.textViewVideoDuration.setText(rowData.durationText);
            // The last argument is 0 on the more-option button and 1 on the thumbnail.
            videoViewHolder.imageViewVideoItemMoreOption.setOnClickListener(new VideoClickListener(this, rowData, position, 0));
            videoViewHolder.imageViewVideoThumb.setOnClickListener(new VideoClickListener(this, rowData, position, 1));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.item_video, parent, false);
        return new VideoViewHolder(view);
    }

    /**
     * An empty list returns early, so no empty range is reported.
     */
    public void addVideos(List<Song> videos) {
        if (videos.isEmpty()) return;
        int oldCount = this.videos.size();
        this.videos.addAll(videos);
        // The new rows start at the old count. For example, 10 videos plus 5 new ones reports an
        // insert of 5 at position 10.
        notifyItemRangeInserted(oldCount, videos.size());
    }

    public void removeVideo(Song song) {
        if (song == null) {
            return;
        }
        // Only the first entry with the same id is removed; the loop stops right after the remove
        // and the notify.
        for (int i = 0; i < videos.size(); i++) {
            if (song.id == videos.get(i).id) {
                videos.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
    }

    public static class VideoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageViewVideoThumb)
        public ImageView imageViewVideoThumb;
        @BindView(R.id.textViewVideoName)
        public TextView textViewVideoName;
        @BindView(R.id.textViewVideoDuration)
        public TextView textViewVideoDuration;
        @BindView(R.id.imageViewVideoItemMoreOption)
        public ImageView imageViewVideoItemMoreOption;

        public VideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Declares a callback for a row tap and one for a more-option tap, each receiving the view,
     * the video and its position.
     */
    public interface VideoItemListener {

        void onItemClick(View v, Song rowData, int position);

        void onItemMoreOptionClick(View v, Song rowData, int position);
    }

}
