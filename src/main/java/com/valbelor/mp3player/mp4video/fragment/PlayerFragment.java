/*
 * Runs the full-screen player: it plays the song whose id arrives in the fragment arguments and
 * keeps the title, artist, seek bar, rotating cover art and the play, repeat, shuffle and
 * favourite icons in step with PlaybackManager. Button clicks call PlaybackManager and are echoed
 * as "music.player.button.*" broadcasts, while a PlayerActionReceiver (registered from onResume to
 * onPause) and a PlayerPlaybackListener feed outside changes back into refreshPlayerUi and
 * updatePlayState. A queue card and an options panel slide up and down by stored heights, the
 * queue is filled by a background load, and a selection mode lets entries be removed from the
 * saved queue. The art rotation animator lives in the shared AnimationHolder, so onDestroyView
 * must cancel and clear it.
 */
package com.valbelor.mp3player.mp4video.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valbelor.mp3player.mp4video.App;
import com.valbelor.mp3player.mp4video.R;
import com.valbelor.mp3player.mp4video.adapter.QueueSongListAdapter;
import com.valbelor.mp3player.mp4video.model.MediaMeta;
import com.valbelor.mp3player.mp4video.view.SeekBarThumbTextView;

import db.Logger;

import de.hdodenhof.circleimageview.CircleImageView;

import eu.davidea.flipview.FlipView;




import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import mehdi.sakout.fancybuttons.FancyButton;

import app.media.MediaStoreHelper;
import app.media.Song;
import app.player.AdLoadCallback;
import app.player.AnimationHolder;
import app.player.ClearAdListener;
import app.player.NativeAdManager;
import app.player.PlaybackManager;
import app.tracks.AsyncTaskRunner;
import app.tracks.AllTracksLoader;
import app.ui.handlers.EqualizerCheckedListener;
import app.ui.handlers.PlayerActionReceiver;
import app.ui.handlers.PlayerLayoutRunnable;
import app.ui.handlers.PlayerPlaybackListener;
import app.ui.handlers.PlayerQueueCallback;
import app.ui.handlers.PlayerSeekBarListener;
import app.ui.handlers.SecondaryFragment;

import keyboard.KeyboardUtils;

import androidx.core.content.ContextCompat;

import app.util.MediaUtils;
import app.util.MenuTintUtils;

import util.DimenUtils;
import utils.NetworkUtils;
import utils.Crypto;
import utils.PreferenceStore;
import utils.StringUtils;

import dialog.PlaylistDialog;


import listeners.DialogDefaults;
import listeners.ScrollChangeListener;

/**
 * The lint suppression covers the switch over R.id values in onOptionClick, which that lint flags
 * because resource ids may not be compile-time constants.
 */
@SuppressLint("NonConstantResourceId")
public class PlayerFragment extends SecondaryFragment {

    /**
     * ButterKnife fills these views in onCreateView, so they are null before the view is bound.
     */
    @BindView(R.id.nestedScrollView) public NestedScrollView nestedScrollView;
    @BindView(R.id.flipViewPlay) public FlipView flipViewPlay;
    @BindView(R.id.btnPlay) public FancyButton btnPlay;
    @BindView(R.id.btnFavorite) public FancyButton btnFavorite;
    @BindView(R.id.btnShuffle) public FancyButton btnShuffle;
    @BindView(R.id.btnPlayRepeat) public FancyButton btnPlayRepeat;
    @BindView(R.id.btnPlayerOption) public FancyButton btnPlayerOption;
    @BindView(R.id.fancyButtonDeleteFromQueue) public FancyButton fancyButtonDeleteFromQueue;
    @BindView(R.id.imageViewOptionPlaylist) public ImageView imageViewOptionPlaylist;
    @BindView(R.id.imageViewCollapsePlaylist) public ImageView imageViewCollapsePlaylist;
    @BindView(R.id.textViewSongTitle) public TextView textViewSongTitle;
    @BindView(R.id.textViewSongArtist) public TextView textViewSongArtist;
    @BindView(R.id.textViewNoItemFound) public TextView textViewNoItemFound;
    @BindView(R.id.textViewPlayingQueueHeader) public TextView textViewPlayingQueueHeader;
    @BindView(R.id.textViewUnchecked) public TextView textViewUnchecked;
    @BindView(R.id.seekBarPlaying) public SeekBarThumbTextView seekBarPlaying;
    @BindView(R.id.circleImageViewSongArt) public CircleImageView circleImageViewSongArt;
    @BindView(R.id.viewCenterDisk) public View viewCenterDisk;
    @BindView(R.id.recyclerViewPlaylist) public RecyclerView recyclerViewPlaylist;
    @BindView(R.id.checkBoxAll) public CheckBox checkBoxAll;
    @BindView(R.id.cardViewPlaylist) public CardView cardViewPlaylist;
    @BindView(R.id.progressBarLoading) public ProgressBar progressBarLoading;
    @BindView(R.id.constraintLayoutBottom) public ConstraintLayout constraintLayoutBottom;
    /**
     * Checked in onViewCreated so a second background queue load is not started; this class only
     * reads it.
     */
    public boolean loadingQueue = false;

    /**
     * Tracks whether the queue card is slid up, which decides the direction of the next
     * animatePlaylist translation.
     */
    public boolean playlistOpen = false;
    /**
     * True from onOptionPlaylistClick until the delete or uncheck button ends selection.
     */
    public boolean selectionMode = false;
    public boolean optionPanelOpen;

    /**
     * Null when there is nothing to play; refreshPlayerUi, onOptionClick and onFavoriteClick all
     * check for that before using it.
     */
    public Song currentSong;

    public IntentFilter playerIntentFilter;
    public BroadcastReceiver playerReceiver;
    /**
     * Created in onCreate and used in onViewCreated to request the native ad.
     */
    public NativeAdManager nativeAdHelper;

    public static final int ZERO = 0;
    /**
     * mediaId comes from the "media_id" argument; bottomLayoutHeight and playlistHeight are the
     * distances the panel and queue card are moved by, and this class reads them but never assigns
     * them.
     */
    public int mediaId, bottomLayoutHeight, dpOffsetPx, playlistHeight;

    /**
     * Starts with an empty list and is filled later by the queue load started in onViewCreated.
     */
    public QueueSongListAdapter queueAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required so the fragment's onCreateOptionsMenu and onOptionsItemSelected are called.
        setHasOptionsMenu(true);
        this.nativeAdHelper = new NativeAdManager(activity);
    }

    @Override
    public void onCreateOptionsMenu (Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_timer, menu);
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_player, container, false);
        // The binder is kept in the inherited unbinder field; binding must happen before
        // onViewCreated touches any bound view.
        this.unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        // The rotation animator is shared, so it is cancelled and its target view's animation
        // cleared before this view goes away; if the animator was never built, the resulting
        // exception is logged.
        AnimationHolder animationHolder = AnimationHolder.getInstance();
        try {
            animationHolder.animator.cancel();
            Object target = animationHolder.animator.getTarget();
            // Turns a missing target into an exception so the catch block handles it instead of a
            // cast on null.
            Objects.requireNonNull(target);
            ((View) target).clearAnimation();
        } catch (Exception e) {
            Logger.log(e.toString());
            e.printStackTrace();
        }
        // Clearing the shared animator makes the next updatePlayState build a new one bound to the
        // new view's art image.
        animationHolder.animator = null;
        // Detaches the playback listener added in onViewCreated so it stops updating this
        // destroyed view.
        PlaybackManager.getInstance().removeListener();
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both checks are independent and the method always returns false, so the event is not
        // marked as consumed here.
        if (item.getItemId() == R.id.mnu_timer) activity.showSleepTimerDialog();
        if (item.getItemId() == R.id.action_search) activity.navigate(R.id.nav_search);
        return false;
    }

    @Override
    public void onPause() {
        // The receiver is registered in onResume() and unregistered here. Unregistering a receiver that
        // was never registered throws, and that exception is ignored.
        super.onPause();
        try {
            activity.unregisterReceiver(playerReceiver);
        } catch (Exception e) {
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Assumes the first menu item has an icon; it is tinted with the theme's action bar icon
        // colour each time the menu is prepared.
        MenuItem menuItem = menu.getItem(0);
        menuItem.getIcon().setTint(MenuTintUtils.getThemeColor(activity, R.attr.mz_ActionBarIconTint));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The small player bar is hidden while this full player is on screen.
        activity.setPlayerBarVisible(false);
        try {
            // A failed registration is only logged, and the screen then runs without broadcast
            // updates.
            activity.registerReceiver(playerReceiver, playerIntentFilter);
        } catch (Exception e) {
            Logger.log(e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated (View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // The assignment and test share one condition: a missing key yields 0, so only a positive
        // id starts playback. With no usable id, currentSong keeps whatever value the fragment
        // already held.
        if (bundle != null && (mediaId = bundle.getInt("media_id", ZERO)) > ZERO) {
            // The requested id is appended to the queue first. If the stored current song is a
            // different one (for example 17 when 42 was requested), the song is fetched directly
            // from the media store by id instead.
            PlaybackManager.appendToQueue(mediaId);
            currentSong = PlaybackManager.loadCurrentSong();
            if (currentSong == null || currentSong.id != mediaId) {
                currentSong = MediaStoreHelper.getMediaById(Song.CONTENT_URI, mediaId);
            }
        }

        // The listener, seek bar handler, intent filter and receiver are only set up when there is
        // a song. Without one, playerReceiver and playerIntentFilter stay null when onResume()
        // registers them.
        if (currentSong != null) {
            PlaybackManager.getInstance().addListener(-1, new PlayerPlaybackListener(this));
            seekBarPlaying.setOnSeekBarChangeListener(new PlayerSeekBarListener(this));

            playerIntentFilter = new IntentFilter();
            playerIntentFilter.addAction("music.player.button.play");
            playerIntentFilter.addAction("music.player.button.pause");
            playerIntentFilter.addAction("music.player.button.next");
            playerIntentFilter.addAction("music.player.button.prev");
            playerIntentFilter.addAction("music.player.button.close");
            playerIntentFilter.addAction("music.player.button.stop");
            playerIntentFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);

            playerReceiver = new PlayerActionReceiver(this);
            // play returns the song it actually started, which replaces currentSong before the
            // views are refreshed.
            currentSong = PlaybackManager.getInstance().play(currentSong);
            refreshPlayerUi();
        }

        // The repeat and shuffle icons reflect saved settings, so they are updated even when no
        // song was given.
        updateRepeatIcon();
        updateShuffleIcon();

        // Playing Queue Ui
        circleImageViewSongArt.setVisibility(View.VISIBLE);
        viewCenterDisk.setVisibility(View.VISIBLE);

        // 24 dp is converted to pixels once for the current screen density.
        dpOffsetPx = DimenUtils.dpToPx(activity, 24);

        constraintLayoutBottom.setVisibility(View.VISIBLE);
        // Both runnables are posted so they run after the views have been laid out. The second
        // argument (0 here, 1 for the queue card) tells them which view they handle.
        constraintLayoutBottom.post(new PlayerLayoutRunnable(this, 0));

        cardViewPlaylist.setVisibility(View.VISIBLE);
        // INVISIBLE, not GONE, keeps the check box's space in the header so the layout does not
        // shift when selection mode shows it.
        checkBoxAll.setVisibility(View.INVISIBLE);
        checkBoxAll.setOnCheckedChangeListener(new EqualizerCheckedListener(this));
        imageViewOptionPlaylist.setVisibility(View.VISIBLE);
        textViewUnchecked.setVisibility(View.GONE);
        fancyButtonDeleteFromQueue.setVisibility(View.GONE);
        cardViewPlaylist.post(new PlayerLayoutRunnable(this, 1));

        queueAdapter = new QueueSongListAdapter(activity, new ArrayList<Song>());
        recyclerViewPlaylist.setAdapter(queueAdapter);
        recyclerViewPlaylist.setLayoutManager(new LinearLayoutManager(activity));
        // Set after the adapter is attached so that item scroll events reach this fragment.
        queueAdapter.itemListener = new ScrollChangeListener(this);

        // The queue is loaded in the background only when no queue load is already running.
        if (!loadingQueue) (new AsyncTaskRunner<List<Song>>())
            .execute(new AllTracksLoader(), new PlayerQueueCallback(this));

        // Native ad for the medium ad container, loaded only when online
        // The native ad is requested only when the device is online and the medium ad container
        // exists.
        if (NetworkUtils.isConnected(nativeAdHelper.activity) && linearLayoutMediumAd != null) {
            // If decryption throws, the failure is logged and adUnitId stays null, and it is still
            // passed to loadNativeAd below.
            String adUnitId = null;
            try {
                adUnitId = Crypto.decrypt("79C91BD72417DDB7D6DA3C681B704A4568497D77344B81D5E8ADD07A05F46B784FFF3D4E3109A44137BA7CBBDF65CE1D");
            } catch (Exception e) {
                Logger.log(e.toString());
            }
            Logger.log("adUnit: %s", adUnitId);
            // The time just before the request is handed to the load callback together with the ad
            // container and the flip view.
            long currentTimeMillis = System.currentTimeMillis();
            try {
                AdLoadCallback loadCallback = new AdLoadCallback(nativeAdHelper, currentTimeMillis, linearLayoutMediumAd,
                        flipViewPlay);
                ClearAdListener adListener = new ClearAdListener(nativeAdHelper);
                // Any exception from setting up or starting the request is logged and the screen
                // continues without an ad.
                nativeAdHelper.loadNativeAd(adUnitId, loadCallback, adListener, "TEST_DEVICE_ID_PLACEHOLDER");
            } catch (Exception e) {
                Logger.log(e.toString());
                e.printStackTrace();
            }
        }
    }

    /**
     * Safe to call while views are unbound for the fields it null-checks, but updatePlayState and
     * updateFavoriteIcon at the end use btnPlay and btnFavorite directly, so the view must still
     * be bound.
     */
    public final void refreshPlayerUi() {
        if (currentSong != null) {
            Bundle bundle = new Bundle();
            // Rewriting the arguments with the current id means a recreated view in onViewCreated
            // resumes with the song that is playing now, not the one first opened.
            bundle.putInt("media_id", currentSong.id);
            setArguments(bundle);

            if (textViewSongTitle != null) textViewSongTitle.setText(currentSong.title);
            if (textViewSongArtist != null) {
                // The artist line falls back in order: artist, then album, then the "unknown"
                // string. For example, an empty artist with album "Blue" shows "Blue".
                if (!StringUtils.isEmpty(currentSong.artist))
                    textViewSongArtist.setText(currentSong.artist);
                else if (!StringUtils.isEmpty(currentSong.album)) textViewSongArtist.setText(currentSong.album);
                else textViewSongArtist.setText(R.string.unknown);
            }

            if (seekBarPlaying != null) {
                int playerCurrentPosition = ZERO;
                MediaPlayer mediaPlayer = PlaybackManager.getInstance().mediaPlayer;
                // Without a media player the position stays 0, so the bar and its text start from
                // the beginning.
                if (mediaPlayer != null) playerCurrentPosition = mediaPlayer.getCurrentPosition();

                // The bar's maximum is the song duration and its progress is the player position,
                // so both must be in the same unit. The text label shows both values as "position
                // / duration".
                seekBarPlaying.setMax((int) currentSong.duration);
                seekBarPlaying.setProgress(playerCurrentPosition);
                String progressText = StringUtils.format(
                    "%s / %s", StringUtils.formatDuration(playerCurrentPosition), currentSong.durationText);
                seekBarPlaying.setProgressText(progressText);
            }

            if (circleImageViewSongArt != null) {
                if (currentSong.artwork != null)
                    circleImageViewSongArt.setImageBitmap(currentSong.artwork);

                // The queue row highlight is only updated when the art view is bound.
                if (queueAdapter != null) queueAdapter.highlightItem(currentSong.id);
            }
        }
        // These two run even with no current song, so the play button and heart reset to their
        // idle state.
        updatePlayState(PlaybackManager.getInstance().isPlaying());
        updateFavoriteIcon();
    }

    /**
     * Every option first closes the bottom panel and updates its arrow. With no current song the
     * panel still closes but no action runs.
     */
    @OnClick
    public void onOptionClick(View view) {
        animateBottomPanel(false);
        btnPlayerOption.setIconResource(optionPanelOpen ? R.drawable.ic_down_arrow_12 : R.drawable.ic_up_arrow_12);

        if (currentSong == null) return;
        switch (view.getId()) {
            case R.id.imageViewEqualizer:
            case R.id.textViewEqualizer:
                activity.navigate(R.id.nav_equalizer);
                break;
            case R.id.imageViewLyrics:
            case R.id.textViewLyrics:
                activity.showSleepTimerDialog();
                break;
            case R.id.imageViewShare:
            case R.id.textViewShare:
                // Shares the song through the content uri of the current song.
                KeyboardUtils.share(activity, currentSong.uri);
                break;
            case R.id.imageViewAddToPlaylist:
            case R.id.textViewAddToPlaylist:
                showAddToPlaylistDialog(currentSong);
                break;
            case R.id.imageViewSetAsRingtone:
            case R.id.textViewSetAsRingtone:
                MediaUtils.setAsRingtone(activity, currentSong);
                break;
            case R.id.imageViewInfo:
            case R.id.textViewInfo: {
                // Builds the song info dialog and shows it before filling its fields. If any field
                // view is missing from the layout, the exception is logged and the dialog is
                // dismissed rather than left half filled.
                PlaylistDialog.Builder builder = new PlaylistDialog.Builder(activity);
                builder.headerColor = Color.WHITE;
                builder.title = activity.getString(R.string.song_info);
                builder.setLayout(R.layout.layout_song_info);
                builder.mode = 1;
                builder.cancelable = true;
                builder.iconRes = R.drawable.ic_information;
                builder.iconColor = 0;
                builder.positiveText = activity.getString(R.string.close);
                builder.positiveColor = ContextCompat.getColor(activity, R.color.gmc_color_grey_500);
                builder.positiveListener = DialogDefaults.INSTANCE;
                PlaylistDialog playlistDialog = builder.build();
                playlistDialog.dialog.show();
                try {
                    TextView tvTitle = playlistDialog.contentView.findViewById(R.id.textViewSongTitle);
                    TextView tvArtist = playlistDialog.contentView.findViewById(R.id.textViewSongArtist);
                    TextView tvAlbum = playlistDialog.contentView.findViewById(R.id.textViewSongAlbum);
                    TextView tvDuration = playlistDialog.contentView.findViewById(R.id.textViewSongDuration);
                    TextView tvGenre = playlistDialog.contentView.findViewById(R.id.textViewSongGenre);
                    TextView tvExt = playlistDialog.contentView.findViewById(R.id.textViewSongFileExt);
                    TextView tvBitrate = playlistDialog.contentView.findViewById(R.id.textViewSongBitrate);
                    TextView tvPath = playlistDialog.contentView.findViewById(R.id.textViewSongPath);

                    tvTitle.setText(activity.getString(R.string.song_title, currentSong.title));
                    // Missing artist, album, genre and extension values are shown as empty text
                    // rather than "null".
                    tvArtist.setText(activity.getString(R.string.song_artist, currentSong.artist == null ? "" : currentSong.artist));
                    tvAlbum.setText(activity.getString(R.string.song_album, currentSong.album == null ? "" : currentSong.album));
                    tvDuration.setText(activity.getString(R.string.song_duration, currentSong.durationText));
                    tvGenre.setText(activity.getString(R.string.song_genre, currentSong.genre == null ? "" : currentSong.genre));
                    tvExt.setText(activity.getString(R.string.song_file_ext, currentSong.extension == null ? "" : currentSong.extension));
                    // The bitrate number is joined directly with the unit string, so a value of
                    // 320 becomes 320 followed by the kbps text with no space.
                    tvBitrate.setText(activity.getString(R.string.song_bitrate, StringUtils.format("%d%s", currentSong.bitrate, activity.getString(R.string.kbps))));
                    tvPath.setText(activity.getString(R.string.song_path, currentSong.uri.getPath() == null ? "" : currentSong.uri.getPath()));
                } catch (Exception ex) {
                    Logger.log(ex.toString());
                    ex.printStackTrace();
                    playlistDialog.dialog.dismiss();
                }
                break;
            }
        }
    }

    @OnClick
    public void onBtnPlayerOptionClick () {
        // Toggles the panel; the arrow points down while it is open and up while it is closed.
        animateBottomPanel(!optionPanelOpen);
        btnPlayerOption.setIconResource(optionPanelOpen ? R.drawable.ic_down_arrow_12 : R.drawable.ic_up_arrow_12);
    }

    @OnClick
    public void onCollapsePlaylistClick () { animatePlaylist(false); }

    @OnClick
    public void onDeleteFromQueueClick () {
        // First leaves selection mode in the header: the option icon and collapse icon come back,
        // and the unchecked label, delete button and check boxes are hidden.
        imageViewOptionPlaylist.setVisibility(View.VISIBLE);
        textViewUnchecked.setVisibility(View.GONE);
        fancyButtonDeleteFromQueue.setVisibility(View.GONE);
        queueAdapter.setCheckBoxesVisible(false);
        checkBoxAll.setVisibility(View.INVISIBLE);
        imageViewCollapsePlaylist.setVisibility(View.VISIBLE);
        // Checked ids, never including the song that is playing
        ArrayList<String> selectedIds = new ArrayList<>();
        // Each check box tag holds a song id as a string. A box is skipped if it is unchecked or
        // if it belongs to the song that is playing, so the playing song can never be removed
        // here.
        for (CheckBox box : queueAdapter.checkBoxes) {
            Song playingSong = PlaybackManager.loadCurrentSong();
            if (playingSong != null && String.valueOf(playingSong.id).equals(box.getTag()) || !box.isChecked()) {
                continue;
            }
            selectedIds.add((String) box.getTag());
        }
        // The saved queue is copied so entries can be removed without changing the list
        // PlaybackManager returned.
        List<String> songQueue = PlaybackManager.getSongQueue();
        ArrayList<String> queueIds = new ArrayList<>();
        if (songQueue != null) queueIds.addAll(songQueue);
        for (String id : selectedIds) {
            // Assumes every tag is a numeric id string; a non-numeric tag would make parseInt
            // throw.
            int songId = Integer.parseInt(id);
            for (int i = 0; i < queueAdapter.songs.size(); i++) {
                if (songId == queueAdapter.songs.get(i).id) {
                    // Only the first matching row is removed, and notifyItemRemoved at that index
                    // lets the list animate the removal.
                    queueAdapter.songs.remove(i);
                    queueAdapter.notifyItemRemoved(i);
                    break;
                }
            }
            // id is a String, so this is remove(Object), which drops the first equal entry, not an
            // index. For example, queue "3,7,9" with 7 and 9 checked while 9 plays becomes "3,9".
            queueIds.remove(id);
        }
        // An empty queue is saved as an empty string instead of joining an empty list.
        if (queueIds.isEmpty()) PlaybackManager.saveQueue("");
        else PlaybackManager.saveQueue(TextUtils.join(",", queueIds));
        checkBoxAll.setChecked(false);
        queueAdapter.setAllChecked(false);
        selectionMode = false;
        // The header count is taken from the adapter after the removals, shown as "%s (%d)".
        textViewPlayingQueueHeader.setText(StringUtils.format(
        "%s (%d)", activity.getString(R.string.playing_queue), queueAdapter.getItemCount()));
    }

    @OnClick
    public void onFavoriteClick () {
        // With no current song, stopped after the last one, there is nothing to like.
        if (currentSong == null) return;
        boolean isFavorite = false;
        // A song with no meta record counts as not liked, so the first tap marks it liked.
        MediaMeta mediaMeta = MediaStoreHelper.getMediaMeta(currentSong.id);
        if (mediaMeta != null && mediaMeta.isFavourite == 1) isFavorite = true;
        // The call flips the stored state, and the icon is then read back from the store instead
        // of from the local flag.
        MediaStoreHelper.setFavourite(currentSong.id, 1, !isFavorite);
        updateFavoriteIcon();
    }

    @OnClick
    public void onOptionPlaylistClick () {
        // Enters selection mode; onUncheckedClick and onDeleteFromQueueClick undo the same view
        // changes.
        selectionMode = true;
        imageViewOptionPlaylist.setVisibility(View.GONE);
        textViewUnchecked.setVisibility(View.VISIBLE);
        fancyButtonDeleteFromQueue.setVisibility(View.VISIBLE);
        queueAdapter.setCheckBoxesVisible(true);
        checkBoxAll.setVisibility(View.VISIBLE);
        imageViewCollapsePlaylist.setVisibility(View.INVISIBLE);
    }

    @OnClick
    public void onPlayClick () {
        // Pauses when playing; otherwise it plays the stored current song. The matching button
        // broadcast is then sent so other listeners stay in step.
        if (PlaybackManager.getInstance().isPlaying()) {
            PlaybackManager.getInstance().pause();
            activity.sendBroadcast(new Intent("music.player.button.pause"));
        } else {
            PlaybackManager.getInstance().play(PlaybackManager.loadCurrentSong());
            activity.sendBroadcast(new Intent("music.player.button.play"));
        }

        // The play state is read again after the action, so the icon reflects what the manager
        // actually did.
        updatePlayState(PlaybackManager.getInstance().isPlaying());
        Song lastPlaySong = PlaybackManager.loadCurrentSong();
        if (lastPlaySong != null) queueAdapter.highlightItem(lastPlaySong.id);
        // Every play or pause tap calls startSleepTimer on the manager.
        PlaybackManager.getInstance().startSleepTimer();
    }

    @OnClick
    public void onPlayNextClick () {
        // next may return null when nothing follows; refreshPlayerUi then skips the song fields
        // and only resets the button icons.
        currentSong = PlaybackManager.getInstance().next();
        refreshPlayerUi();
        activity.sendBroadcast(new Intent("music.player.button.next"));
        PlaybackManager.getInstance().startSleepTimer();
    }

    @OnClick
    public void onPlayPrevClick () {
        currentSong = PlaybackManager.getInstance().previous();
        refreshPlayerUi();
        activity.sendBroadcast(new Intent("music.player.button.prev"));
        PlaybackManager.getInstance().startSleepTimer();
    }

    @OnClick
    public void onPlaylistClick () { animatePlaylist(true); }

    @OnClick
    public void onRepeatClick () {
        // Repeat modes cycle 0 → 2 → 1 → 0, and any unexpected stored value becomes 0.
        // updateRepeatIcon shows 0 as a dimmed repeat-all icon, 2 as a full-colour repeat-all
        // icon, and 1 as repeat-one.
        int nextRepeat = 0;
        int currentRepeat = PreferenceStore.readInt(App.getInstance(), "shared.key.audio.repeat.mode", 0);

        switch (currentRepeat) {
            case 0:
                nextRepeat = 2;
                break;
            case 1:
                nextRepeat = 0;
                break;
            case 2:
                nextRepeat = 1;
                break;
        }

        PreferenceStore.putInt(App.getInstance(), "shared.key.audio.repeat.mode", nextRepeat);
        updateRepeatIcon();
    }

    @OnClick
    public void onShuffleClick () {
        // When shuffle is "OFF" it is switched on through PlaybackManager. Any other value is
        // switched off by writing "OFF" straight to the preference.
        if ("OFF".equals(PlaybackManager.getShuffleMode())) {
            PlaybackManager.enableShuffle();
        } else {
            PreferenceStore.putString(App.getInstance(), "shared.key.shuffle.mode", "OFF");
        }
        updateShuffleIcon();
    }

    @OnClick
    public void onUncheckedClick () {
        selectionMode = false;
        imageViewOptionPlaylist.setVisibility(View.VISIBLE);
        textViewUnchecked.setVisibility(View.GONE);
        fancyButtonDeleteFromQueue.setVisibility(View.GONE);
        queueAdapter.setCheckBoxesVisible(false);
        checkBoxAll.setVisibility(View.INVISIBLE);
        imageViewCollapsePlaylist.setVisibility(View.VISIBLE);
        // Unchecks the header box and every row, so selections do not carry over into the next
        // selection mode.
        checkBoxAll.setChecked(false);
        queueAdapter.setAllChecked(false);
    }

    public final void animateBottomPanel(boolean isOpen) {
        optionPanelOpen = isOpen;
        // translationYBy is relative: opening moves the panel up by bottomLayoutHeight and closing
        // moves it down by the same amount. For example, with a height of 200 px, open is -200 and
        // close is +200, so calls must alternate to return the panel to where it started.
        constraintLayoutBottom.animate().setDuration(300).translationYBy(
            optionPanelOpen ? -bottomLayoutHeight : bottomLayoutHeight);
    }

    public final void scrollToPlayingSong(List<String> queue) {
        if (queue == null) return;
        Song playingSong = PlaybackManager.loadCurrentSong();
        if (playingSong == null) return;
        // The queue position of the playing id is used as a child index of the recycler.
        // getChildAt returns null for -1 or for a position without an attached child, and then no
        // scroll happens.
        int playingIndex = queue.indexOf(String.valueOf(playingSong.id));
        View targetView = recyclerViewPlaylist.getChildAt(playingIndex);
        if (targetView != null) {
            // The target is one row height above the row, clamped at 0. For example, a row at y
            // 300 that is 80 tall scrolls to 220, while a row at y 40 gives -40, which becomes 0.
            int pointTop = (int) (targetView.getY() - targetView.getHeight());
            pointTop = pointTop < ZERO ? ZERO : pointTop;
            nestedScrollView.smoothScrollTo(ZERO, pointTop, 250);
        }
    }

    public final void updateFavoriteIcon () {
        boolean isFavorite = false;
        // With no current song (stopped after the last one) the heart shows as not liked.
        MediaMeta mediaMeta = currentSong == null ? null : MediaStoreHelper.getMediaMeta(currentSong.id);
        if (mediaMeta != null && mediaMeta.isFavourite == 1) isFavorite = true;
        btnFavorite.getIconImageObject().setColorFilter(ContextCompat.getColor(activity,
                isFavorite ? R.color.gmc_color_red_A200 : R.color.gmc_color_grey_300));
    }

    public final void updatePlayState(boolean isPlaying) {
        Logger.log("setupPlayScreen isPlaying: %s", isPlaying);
        AnimationHolder animationHolder = AnimationHolder.getInstance();
        // The animator lives in a shared holder and is built only once per view. onDestroyView()
        // clears it so that a new view gets an animator bound to its own art image.
        if (animationHolder.animator == null) {
            animationHolder.animator = ObjectAnimator.ofFloat(circleImageViewSongArt, View.ROTATION, 0.0F, 360.0F);
            // One full turn every 15 s; ValueAnimator.INFINITE repeats it forever. The linear
            // interpolator keeps the speed constant across turns.
            animationHolder.animator.setDuration(15000L).setRepeatCount(ValueAnimator.INFINITE);
            animationHolder.animator.setInterpolator(new LinearInterpolator());
        }
        try {
            if (isPlaying) {
                // The animator is started on first play and resumed if paused; calling start again
                // would restart the rotation from 0°. If it is already running, nothing changes.
                if (!animationHolder.animator.isStarted()) {
                    animationHolder.animator.start();
                } else if (animationHolder.animator.isPaused()) {
                    animationHolder.animator.resume();
                }
            } else {
                // Pausing rather than cancelling keeps the current angle, so the art resumes from
                // where it stopped.
                animationHolder.animator.pause();
            }
        } catch (Exception e) {
            Logger.log(e.toString());
            e.printStackTrace();
        }
        // While playing, the button shows the pause icon, and when paused it shows the play icon.
        btnPlay.setIconResource(isPlaying ? R.drawable.ic_play_pause : R.drawable.ic_play_solid);
    }

    public final void updateRepeatIcon() {
        int repeatMode = PlaybackManager.getRepeatMode();
        // The theme's on-primary colour is the active tint, and mode 0 replaces it with a dimmed
        // colour chosen by themeId.
        int iconColor = MenuTintUtils.getThemeColor(activity, R.attr.colorOnPrimary);

        if (repeatMode == 0) {
            btnPlayRepeat.setIconResource(R.drawable.ic_repeat_all);
            // themeId 0 and every other theme get different dimmed colours so the off state stays
            // visible on both kinds of background.
            iconColor = Color.parseColor(activity.themeId == 0 ? "#55333333" : "#cc444444");
            btnPlayRepeat.getIconImageObject().setColorFilter(iconColor);
        } else if (repeatMode == 1) {
            btnPlayRepeat.setIconResource(R.drawable.ic_repeat_one);
            btnPlayRepeat.getIconImageObject().setColorFilter(iconColor);
        } else if (repeatMode == 2) {
            btnPlayRepeat.setIconResource(R.drawable.ic_repeat_all);
            btnPlayRepeat.getIconImageObject().setColorFilter(iconColor);
        }
    }

    public final void updateShuffleIcon () {
        int iconColor = MenuTintUtils.getThemeColor(activity, R.attr.colorOnPrimary);
        String shuffleMode = PlaybackManager.getShuffleMode();

        // Only the exact value "OFF" dims the icon; any other mode, including null, keeps the
        // active colour.
        if ("OFF".equals(shuffleMode)) {
            iconColor = Color.parseColor(activity.themeId == 0 ? "#55333333" : "#cc444444");
        }

        btnShuffle.getIconImageObject().setColorFilter(iconColor);
    }

    public final void animatePlaylist (boolean isOpen) {
        playlistOpen = isOpen;
        // Moves the card by playlistHeight relative to its current position, like
        // animateBottomPanel, so open and close calls must alternate.
        cardViewPlaylist.animate().setDuration(300).translationYBy(playlistOpen ? -playlistHeight : playlistHeight);
        // Opening or closing the card resets the header to its normal icons, leaving the selection
        // buttons and the header check box hidden.
        imageViewOptionPlaylist.setVisibility(View.VISIBLE);
        textViewUnchecked.setVisibility(View.GONE);
        fancyButtonDeleteFromQueue.setVisibility(View.GONE);
        imageViewCollapsePlaylist.setVisibility(View.VISIBLE);
        checkBoxAll.setVisibility(View.INVISIBLE);
        // After opening, the view scrolls to the playing song using the saved queue order.
        if (playlistOpen) scrollToPlayingSong(PlaybackManager.getSongQueue());
    }
}
