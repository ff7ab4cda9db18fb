/*
 * Feeds a RecyclerView from one list of songs that the caller also holds, where a null entry marks
 * the trailing loading placeholder and a song with id 0 marks an ad slot. getItemViewType maps
 * each entry to a row type, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * fills song rows or has a lazily created ad manager show an ad. Each list-editing method changes
 * the list and then sends the matching notify call. The playing song, reloaded from
 * PlaybackManager at construction, in addSongs and in updateSong, decides which row shows the
 * equalizer image.
 */
package com.valbelor.mp3player.mp4video.adapter;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valbelor.mp3player.mp4video.R;
import com.valbelor.mp3player.mp4video.model.MediaMeta;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

import app.ui.click.HomeSongClickListener;

import app.player.NativeAdManager;
import app.player.PlaybackManager;

import app.ui.handlers.SecondaryFragment;

import app.media.Song;
import app.media.MediaStoreHelper;

import db.Logger;
import layout.ViewInflater;
import util.DimenUtils;
import utils.StringUtils;

@SuppressLint("NonConstantResourceId")
public class HomeSongListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference from the constructor, so addSongs, removeSong and the loading-item methods
     * change the caller's list too.
     */
    public final List<Song> songs;
    public final SecondaryFragment fragment;
    public final Uri equalizerUri;
    /**
     * Collects each song row's image view the first time it is bound; contains keeps a view from
     * being listed twice.
     */
    public final ArrayList<ImageView> activeImageViews;

    /**
     * Snapshot of the current song that onBindViewHolder compares against; it is refreshed in the
     * constructor, addSongs and updateSong, not on every bind.
     */
    public Song playingSong;
    public OnSongClickListener listener;
    public NativeAdManager adLoader;

    public HomeSongListAdapter(
            final SecondaryFragment fragment,
            final List<Song> songs) {
        this.songs = songs;
        this.fragment = fragment;
        playingSong = PlaybackManager.loadCurrentSong();
        // Builds an android.resource URI from the app's package name and the raw resource id,
        // which setImageURI can load for the playing row.
        equalizerUri = Uri.parse(new StringBuilder("android.resource://")
                .append(fragment.activity.getPackageName())
                .append("/")
                .append(R.raw.ic_equalizer_1)
                .toString()
        );
        activeImageViews = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return songs == null ? 0 : songs.size();
    }

    // 1 = loading placeholder (null entry), 2 = ad slot (id 0), 0 = song row
    @Override
    public int getItemViewType(int position) {
        // A null entry must be checked first, since reading id from it would throw.
        if (songs.get(position) == null) {
            return 1;
        }
        // Any song whose id is 0 is treated as an ad slot rather than a track.
        if (songs.get(position).id == 0) {
            return 2;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The holder class, not the position, picks the branch, so a loading holder gets nothing
        // bound.
        if (holder instanceof SongViewHolder) {
            final SongViewHolder songViewHolder = (SongViewHolder) holder;
            final Song song = songs.get(position);
            if (song != null) {
                // The song id is stored as the image view's tag, as a String.
                songViewHolder.imageView.setTag(String.valueOf(song.id));
                // A recycled holder brings the same image view back, and this check stops it being
                // listed twice.
                if (!activeImageViews.contains(songViewHolder.imageView)) {
                    activeImageViews.add(songViewHolder.imageView);
                }
                // Three cases: the row is the playing song and playback is running, giving the
                // equalizer URI; it is the playing song but paused; or it is any other song,
                // including when no song is loaded. The last two show the note icon, which also
                // overwrites an equalizer left on a recycled view.
                if (playingSong != null) {
                    if (song.id == playingSong.id) {
                        if (PlaybackManager.getInstance().isPlaying()) {
                            songViewHolder.imageView.setImageURI(equalizerUri);
                        } else {
                            songViewHolder.imageView.setImageResource(R.drawable.ic_music_note_2);
                        }
                    } else {
                        songViewHolder.imageView.setImageResource(R.drawable.ic_music_note_2);
                    }
                } else {
                    songViewHolder.imageView.setImageResource(R.drawable.ic_music_note_2);
                }
                songViewHolder.textViewSongName.setText(song.title);
                // Artist falls back to album artist and then to the unknown string, so every
                // branch sets text and a recycled row cannot keep an old name.
                if (!StringUtils.isEmpty(song.artist)) {
                    songViewHolder.textViewSongArtist.setText(song.artist);
                } else if (!StringUtils.isEmpty(song.albumArtist)) {
                    songViewHolder.textViewSongArtist.setText(song.albumArtist);
                } else {
                    songViewHolder.textViewSongArtist.setText(R.string.unknown);
                }
                songViewHolder.textViewSongDuration.setText(song.durationText);
                // Joins the bitrate number and the kbps string with no separator, so bitrate 320
                // shows as 320 followed directly by that string's text.
                songViewHolder.textViewSongBitrate.setText(StringUtils.format("%d%s", song.bitrate, fragment.getString(R.string.kbps)));
                songViewHolder.textViewSongExt.setText(song.extension);
                final MediaMeta mediaMeta = MediaStoreHelper.getMediaMeta(song.id);
                // When no meta exists the listen count is cleared, so a recycled row does not
                // keep a previous song's count.
                if (mediaMeta != null) {
                    // The %,d pattern asks for grouping separators, so 12345 shows as 12,345 where
                    // commas group digits.
                    songViewHolder.textViewSongListenCount.setText(StringUtils.format("%,d", mediaMeta.viewCount));
                } else {
                    songViewHolder.textViewSongListenCount.setText("");
                }
                // Both listeners share one class and differ by the last argument: 0 for the
                // more-option button, 1 for the whole row; each keeps the position from bind time.
                songViewHolder.imageViewSongItemMoreOption.setOnClickListener(new HomeSongClickListener(this, song, position, 0));
                songViewHolder.itemView.setOnClickListener(new HomeSongClickListener(this, song, position, 1));
            }
        } else if (holder instanceof AdViewHolder) {
            AdViewHolder adViewHolder = (AdViewHolder) holder;
            Logger.log("showAdView");
            // Created once, on the first ad row bind; later ad rows reuse it.
            if (adLoader == null) {
                adLoader = new NativeAdManager(fragment.activity);
            }
            adLoader.showAd(adViewHolder.linearLayoutBannerAd, true);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 inflates a song row and 2 an ad banner; type 1 and any other value fall through
        // to the loading row.
        if (viewType == 0) {
            return new SongViewHolder(ViewInflater.inflate(parent, R.layout.item_row_audio, parent, false));
        } else if (viewType == 2) {
            return new AdViewHolder(ViewInflater.inflate(parent, R.layout.layout_ad_banner, parent, false));
        }
        return new LoadingViewHolder(ViewInflater.inflate(parent, R.layout.item_loading, parent, false));
    }

    /**
     * An empty batch does nothing, not even a refresh of playingSong.
     */
    public void addSongs(final List<Song> songs) {
        if (!songs.isEmpty()) {
            this.playingSong = PlaybackManager.loadCurrentSong();
            // Appending starts at the old size, e.g. 20 entries plus 10 new ones notify positions
            // 20 to 29.
            final int startPosition = this.songs.size();
            this.songs.addAll(songs);
            final int itemCount = songs.size();
            notifyItemRangeInserted(startPosition, itemCount);
        }
    }

    /**
     * Removes whatever is last, expected to be the entry from addLoadingItem, so it must run
     * before addSongs appends more songs; on an empty list the index -1 throws.
     */
    public void removeLoadingItem() {
        songs.remove(songs.size() - 1);
        // After removal the size equals the removed index, e.g. 11 entries become 10 and position
        // 10 is notified.
        notifyItemRemoved(songs.size());
    }

    /**
     * Returns the ids as strings in list order; a null or empty list gives an empty result.
     */
    public List<String> getSongIds() {
        final ArrayList<String> songIds = new ArrayList<>();
        if (songs != null && !songs.isEmpty()) {
            for (Song song : songs) {
                // Skips ad slots and the null loading entry.
                if (song == null || song.id == 0) {
                    continue;
                }
                songIds.add(String.valueOf(song.id));
            }
        }
        return songIds;
    }

    /**
     * Matches by id rather than by object identity, so a different Song instance with the same id
     * removes the row.
     */
    public void removeSong(final Song song) {
        if (song == null) {
            return;
        }
        for (int i = 0; i < songs.size(); i++) {
            // Removes only the first match, passing over the null loading entry.
            if (songs.get(i) != null && song.id == songs.get(i).id) {
                songs.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
    }

    /**
     * Appends a null entry, which getItemViewType reports as the loading row.
     */
    public void addLoadingItem() {
        songs.add(null);
        notifyItemInserted(songs.size() - 1);
    }

    /**
     * Reloads playingSong first, then replaces the first entry whose id matches updatedSong, and
     * finally swaps the playing song's entry for the freshly loaded instance so its row redraws. A
     * null updatedSong still refreshes the playing row; if both match the same position, it is
     * changed twice and the playing instance is the one kept.
     */
    public void updateSong(final Song updatedSong) {
        this.playingSong = PlaybackManager.loadCurrentSong();
        if (updatedSong != null) {
            for (int i = 0; i < songs.size(); i++) {
                if (songs.get(i) != null && updatedSong.id == songs.get(i).id) {
                    songs.set(i, updatedSong);
                    notifyItemChanged(i);
                    break;
                }
            }
        }
        if (playingSong != null) {
            for (int i = 0; i < songs.size(); i++) {
                if (songs.get(i) != null && playingSong.id == songs.get(i).id) {
                    songs.set(i, playingSong);
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    public interface OnSongClickListener {
        void onItemClick(View view, Song song, int position);

        void onMoreOptionClick(View view, Song song, int position);
    }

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

        public SongViewHolder(@NonNull View view) {
            super(view);
            // ButterKnife.bind looks up the generated
            // HomeSongListAdapter$SongViewHolder_ViewBinding to fill the annotated fields.
            ButterKnife.bind(this, view);
        }
    }

    public static class LoadingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.progressBar)
        public ProgressBar progressBar;

        public LoadingViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public static class AdViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.linearLayoutBannerAd)
        public LinearLayout linearLayoutBannerAd;

        public AdViewHolder(@NonNull View view) {
            super(view);
            // Pads the ad row by 8 dp on every side, converted to pixels for the screen density;
            // relative padding swaps start and end in right-to-left layouts.
            final int padding = DimenUtils.dpToPx(view.getContext(), 8);
            view.setPaddingRelative(padding, padding, padding, padding);
            ButterKnife.bind(this, view);
        }
    }
}
