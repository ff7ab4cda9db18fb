/*
 * Shows a playback queue as rows. Each row is bound from a Song with its title, artist (falling
 * back to album, then to the unknown text), duration, bitrate, extension, and a listen count from
 * MediaStoreHelper. The row of the song that PlaybackManager reports as current is highlighted.
 * Every checkbox and holder that gets bound is kept in a list, so setAllChecked,
 * setCheckBoxesVisible and highlightItem can change rows without rebinding. Rows are matched by
 * the song id as text, which onBindViewHolder stores as a view tag. The playing song's checkbox is
 * left untouched by the bulk methods and hidden at bind time.
 */
package com.valbelor.mp3player.mp4video.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valbelor.mp3player.mp4video.R;
import com.valbelor.mp3player.mp4video.model.MediaMeta;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

import app.player.PlaybackManager;

import app.ui.click.OptionClickListener;

import app.media.Song;
import app.media.MediaStoreHelper;

import util.DimenUtils;
import utils.StringUtils;

import layout.ViewInflater;

@SuppressLint("NonConstantResourceId")
public class QueueSongListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final List<Song> songs;
    /**
     * Each checkbox of a bound row is added once and never removed. A recycled holder therefore
     * stays listed, and its tag names whichever song it was bound to last. The list grows only as
     * far as the number of holders created.
     */
    public final List<CheckBox> checkBoxes;
    /**
     * Holds the same kind of record for whole holders; highlightItem walks this list.
     */
    public final List<SongViewHolder> viewHolders;
    public QueueItemListener itemListener;
    /**
     * The last value given to setCheckBoxesVisible, so rows bound later follow it.
     */
    public boolean checkBoxesVisible;

    /**
     * The theme's selectableItemBackground is resolved here once. Its resourceId becomes the
     * background of every row that is not highlighted.
     */
    public TypedValue selectableBackground = new TypedValue();
    public final Song playingSong;
    public final Uri equalizerUri;

    public QueueSongListAdapter(Context context, List<Song> songs) {
        this.songs = songs;
        this.context = context;
        this.checkBoxes = new ArrayList<>();
        this.viewHolders = new ArrayList<>();
        this.playingSong = PlaybackManager.loadCurrentSong();
        this.equalizerUri = Uri.parse(new StringBuilder("android.resource://")
                .append(context.getPackageName())
                .append("/").append(R.raw.ic_equalizer_1)
                .toString());
        // The final true resolves references, so resourceId holds a drawable id rather than a
        // theme attribute.
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, selectableBackground, true);
    }

    @Override
    public int getItemCount() {
        // A null song list counts as an empty queue.
        return songs == null ? 0 : songs.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever returns a SongViewHolder, so this cast holds.
        SongViewHolder songViewHolder = (SongViewHolder) holder;
        Song rowData = songs.get(position);
        // For a null entry the holder keeps whatever it showed for its previous song.
        if (rowData != null) {
            // The id is stored as a String because every lookup compares String.valueOf(id) with
            // getTag(). For example, id 42 is stored as "42".
            songViewHolder.itemView.setTag(String.valueOf(rowData.id));
            songViewHolder.checkBoxSelected.setTag(String.valueOf(rowData.id));
            // A reused checkbox carries no tick over to the song it now names.
            songViewHolder.checkBoxSelected.setChecked(false);
            songViewHolder.textViewSongName.setText(rowData.title);
            // Artist is shown first, then album if the artist is empty, and the unknown string if
            // both are empty.
            if (!StringUtils.isEmpty(rowData.artist)) {
                songViewHolder.textViewSongArtist.setText(rowData.artist);
            } else if (!StringUtils.isEmpty(rowData.album)) {
                songViewHolder.textViewSongArtist.setText(rowData.album);
            } else {
                songViewHolder.textViewSongArtist.setText(R.string.unknown);
            }
            songViewHolder.textViewSongDuration.setText(rowData.durationText);
            // The bitrate number comes first and the kbps text follows it; for example, 320 is
            // followed by that string.
            songViewHolder.textViewSongBitrate.setText(StringUtils.format("%d%s", rowData.bitrate, context.getString(R.string.kbps)));
            songViewHolder.textViewSongExt.setText(rowData.extension);
            MediaMeta mediaMeta = MediaStoreHelper.getMediaMeta(rowData.id);
            // With no meta the listen count is cleared, so a recycled row does not keep the
            // previous song's count.
            if (mediaMeta != null) {
                // The %,d pattern groups the digits of the view count with a thousands separator.
                songViewHolder.textViewSongListenCount.setText(StringUtils.format("%,d", mediaMeta.viewCount));
            } else {
                songViewHolder.textViewSongListenCount.setText("");
            }
            // The listener receives this adapter, the song and the position as it was at bind
            // time.
            songViewHolder.itemView.setOnClickListener(new OptionClickListener(this, rowData, position));
            // Rows bound after a track change are drawn for the song that plays now.
            Song playingSong = PlaybackManager.loadCurrentSong();
            // The two songs are matched by id alone, so another Song object with the same id still
            // counts as the playing row.
            boolean isPlayingRow = playingSong != null && playingSong.id == rowData.id;
            setItemHighlighted(songViewHolder, isPlayingRow);
            // Rows bound while selecting show their checkbox too, except the playing song's.
            songViewHolder.checkBoxSelected.setVisibility(checkBoxesVisible && !isPlayingRow ? View.VISIBLE : View.INVISIBLE);

            // contains is a linear scan. It ensures each checkbox and holder is listed once,
            // however often the holder is rebound.
            if (!checkBoxes.contains(songViewHolder.checkBoxSelected))
                checkBoxes.add(songViewHolder.checkBoxSelected);

            if (!viewHolders.contains(songViewHolder))
                viewHolders.add(songViewHolder);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = ViewInflater.inflate(parent, R.layout.item_row_audio_queue, parent, false);
        return new SongViewHolder(view);
    }

    /**
     * Ticks or clears every listed checkbox, including those of recycled holders that are off
     * screen, except the one tagged with the current song's id.
     */
    public void setAllChecked(boolean checked) {
        for (CheckBox checkBox : checkBoxes) {
            // The current song is read again for each checkbox, so a track change during the loop
            // affects the later checkboxes.
            Song playingSong = PlaybackManager.loadCurrentSong();
            if (playingSong != null && String.valueOf(playingSong.id).equals(checkBox.getTag())) {
                continue;
            }
            checkBox.setChecked(checked);
        }
    }

    /**
     * Clears every row, then highlights the one whose tag, the song id as text, names the song.
     */
    public void highlightItem(int songId) {
        // Each holder is reset first, so only holders whose tag matches songId end up highlighted.
        for (SongViewHolder viewHolder : viewHolders) {
            setItemHighlighted(viewHolder, false);
            if (String.valueOf(songId).equals(viewHolder.itemView.getTag())) {
                setItemHighlighted(viewHolder, true);
            }
        }
    }

    /**
     * A highlighted row gets the playing background, a white title and grey_200 secondary text.
     * Its icon is the equalizer if playback is running, or a white-tinted note otherwise. An
     * unhighlighted row goes back to the theme background, the colorText title, grey_700 secondary
     * text and an untinted note.
     */
    public final void setItemHighlighted(SongViewHolder viewHolder, boolean highlighted) {
        int colorText;
        if (highlighted) {
            colorText = ContextCompat.getColor(context, R.color.gmc_color_grey_200);
            if (PlaybackManager.getInstance().isPlaying()) {
                viewHolder.imageView.setImageURI(equalizerUri);
                // The filter is removed so that the animation keeps its own colours.
                viewHolder.imageView.setColorFilter(null);
            } else {
                viewHolder.imageView.setImageResource(R.drawable.ic_music_note_1);
                viewHolder.imageView.setColorFilter(ContextCompat.getColor(context, R.color.gmc_color_white_1000));
            }
            viewHolder.itemView.setBackgroundResource(R.drawable.bg_item_playing);
            viewHolder.textViewSongName.setTextColor(ContextCompat.getColor(context, R.color.gmc_color_white_1000));
        } else {
            colorText = ContextCompat.getColor(context, R.color.gmc_color_grey_700);
            viewHolder.itemView.setBackgroundResource(selectableBackground.resourceId);
            viewHolder.imageView.setImageResource(R.drawable.ic_music_note_1);
            viewHolder.imageView.setColorFilter(null);
            viewHolder.textViewSongName.setTextColor(ContextCompat.getColor(context, R.color.colorText));
        }
        // The secondary colour chosen above is applied to all four metadata views and passed to
        // DimenUtils.tintDrawables for three of them.
        viewHolder.textViewSongArtist.setTextColor(colorText);
        viewHolder.textViewSongDuration.setTextColor(colorText);
        DimenUtils.tintDrawables(viewHolder.textViewSongDuration, colorText);
        viewHolder.textViewSongBitrate.setTextColor(colorText);
        DimenUtils.tintDrawables(viewHolder.textViewSongBitrate, colorText);
        viewHolder.textViewSongExt.setTextColor(colorText);
        DimenUtils.tintDrawables(viewHolder.textViewSongExt, colorText);
        viewHolder.textViewSongListenCount.setTextColor(colorText);
        DimenUtils.tintDrawables(viewHolder.textViewSongListenCount, colorText);
    }

    /**
     * Stores the flag so that rows bound later follow it, then applies it to every listed checkbox
     * except the current song's. That checkbox keeps the visibility it already had.
     */
    public void setCheckBoxesVisible(boolean isVisible) {
        checkBoxesVisible = isVisible;
        for (CheckBox checkBox : checkBoxes) {
            Song playingSong = PlaybackManager.loadCurrentSong();
            if (playingSong != null && String.valueOf(playingSong.id).equals(checkBox.getTag())) {
                continue;
            }
            checkBox.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * The constructor binds all fields through ButterKnife and then hides the checkbox. A new row
     * therefore starts outside selection mode until onBindViewHolder sets the checkbox's
     * visibility.
     */
    public static class SongViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.constraintLayoutItemQueue)
        public ConstraintLayout constraintLayoutItemQueue;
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
        @BindView(R.id.checkBoxSelected)
        public CheckBox checkBoxSelected;

        public SongViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // This must run after bind, because checkBoxSelected is null until then.
            checkBoxSelected.setVisibility(View.INVISIBLE);
        }
    }

    public interface QueueItemListener {

    }

}
