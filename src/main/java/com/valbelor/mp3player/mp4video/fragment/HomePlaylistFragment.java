/*
 * Runs the home playlist screen: favourite and recently queued song counts, the number of
 * playlists, a banner ad, and a playlist list filled in the background. ButterKnife binding in
 * onCreateView fills the view fields that onViewCreated, loadPlaylists and showPlaylistDialog then
 * read, so those methods need the view to exist first. Playlists load when the view is created if
 * storage permission is already held, or later when the permission result reports a grant. Each
 * loader result is appended to the adapter's list. showPlaylistDialog builds one name-entry dialog
 * that serves both creating a playlist (null argument) and renaming an existing one.
 */
package com.valbelor.mp3player.mp4video.fragment;

import app.callback.ActionCallback;
import app.media.MediaStoreHelper;
import app.media.Playlist;
import app.player.NativeAdManager;
import app.player.PlaybackManager;
import app.tracks.AsyncTaskRunner;
import app.tracks.PlaylistLoader;
import app.ui.handlers.HomePlaylistListener;
import app.ui.handlers.SecondaryFragment;
import app.util.MediaUtils;
import app.util.MenuTintUtils;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Dimension;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valbelor.mp3player.mp4video.R;
import com.valbelor.mp3player.mp4video.adapter.PlaylistAdapter;
import com.valbelor.mp3player.mp4video.model.MediaMeta;

import db.Logger;

import java.util.ArrayList;
import java.util.List;

import ui.PluralTextHelper;

import util.DimenUtils;
import utils.StringUtils;

import dialog.PlaylistDialog;

import com.orm.SugarRecord;

import listeners.ScrollChangeListener;

import keyboard.KeyboardUtils;

@SuppressLint("NonConstantResourceId")
public class HomePlaylistFragment extends SecondaryFragment {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Made visible by loadPlaylists when the playlist count is zero and hidden otherwise. It stays
     * hidden if playlists are never loaded.
     */
    @BindView(R.id.linearLayoutNoContent)
    public LinearLayout linearLayoutNoContent;

    @BindView(R.id.textViewPlaylistCount)
    public TextView textViewPlaylistCount;

    @BindView(R.id.textViewNumberOfSongsRecently)
    public TextView textViewNumberOfSongsRecently;

    @BindView(R.id.textViewNumberOfSongFavorites)
    public TextView textViewNumberOfSongFavorites;

    @BindView(R.id.recyclerViewPlaylist)
    public RecyclerView recyclerViewPlaylist;

    /**
     * Shown while the playlist loader runs and hidden when its result arrives.
     */
    @BindView(R.id.progressBarLoading)
    public ProgressBar progressBarLoading;

    @BindView(R.id.linearLayoutBannerAd)
    public LinearLayout linearLayoutBannerAd;

    /**
     * Created with an empty list in onViewCreated. loadPlaylists appends to its playlists list
     * directly and then notifies the inserted range itself.
     */
    public PlaylistAdapter playlistAdapter;

    /**
     * Taken from the media store before the list loads. It drives the empty-state view and the
     * count text, separately from how many rows the adapter holds.
     */
    public int playlistCount;

    /**
     * Created on the first onResume and reused afterwards, so each resume shows the ad again in
     * the same container without building a new manager.
     */
    public NativeAdManager bannerAdLoader;

    public HomePlaylistFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home_playlist, container, false);
        // Fills every @BindView field and click handler of this fragment. The returned unbinder is
        // kept in the inherited field.
        unbinder = ButterKnife.bind(HomePlaylistFragment.this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.log("onDestroyView");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // If the request is denied, or the results array is empty, nothing loads. The list then
        // stays empty and the no-content view stays hidden as onViewCreated left it.
        if (requestCode == 9001) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //start show playlist item.
                loadPlaylists();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Logger.log("onResume");

        // Lazy creation here means activity is read only after the fragment is resumed.
        if (bannerAdLoader == null){
            bannerAdLoader = new NativeAdManager(activity);
        }
        bannerAdLoader.showAd(linearLayoutBannerAd, true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Both start hidden. loadPlaylists later decides whether the no-content view appears and
        // shows the progress bar while it works.
        linearLayoutNoContent.setVisibility(View.GONE);
        progressBarLoading.setVisibility(View.GONE);

        // The adapter starts empty, and rows arrive only through loadPlaylists. The
        // LinearLayoutManager gives a vertical list.
        playlistAdapter = new PlaylistAdapter(activity, new ArrayList<>());
        recyclerViewPlaylist.setAdapter(playlistAdapter);
        recyclerViewPlaylist.setLayoutManager(new LinearLayoutManager(activity));
        playlistAdapter.listener = new HomePlaylistListener(this);

        // Counts MediaMeta rows whose is_favourite value is above zero, using a bound argument.
        // Sugar returns a long, which is narrowed to int for the plural text; for example, 3
        // matching rows give the plural form for 3.
        String whereClause = "is_favourite > ?";
        String[] selectionArgs = new String[]{"0"};
        int totalFavoriteSong = (int) SugarRecord.count(MediaMeta.class , whereClause, selectionArgs);
        textViewNumberOfSongFavorites.setText(MediaUtils.formatPlurals(R.plurals._songs, totalFavoriteSong, totalFavoriteSong));

        // The recently played count is the size of the saved song queue, and a null queue counts
        // as zero.
        List<String> songQueues = PlaybackManager.getSongQueue();
        int totalRecentlyPlayedSong = songQueues == null ? 0 : songQueues.size();
        PluralTextHelper.setCountText(totalRecentlyPlayedSong,R.plurals._songs, totalRecentlyPlayedSong, textViewNumberOfSongsRecently);

        // Without permission, loading waits for onRequestPermissionsResult.
        if(MediaUtils.hasStoragePermissions(activity)){
            loadPlaylists();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.btnNewPlaylist, R.id.btnNewPlaylistEx})
    public void onNewPlaylistClick() {
        // Passing null selects create mode: an empty field and the create-new-playlist title.
        showPlaylistDialog(null);
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.imageViewRecentlyPlayed})
    public void onRecentlyPlayedClick() {
        activity.navigate(R.id.nav_recently);
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.imageViewFavorites})
    public void onFavoritesClick() {
        activity.navigate(R.id.nav_favorites);
    }

    /**
     * Builds and shows the name dialog. A null playlist means create, and a non-null one means
     * rename with its current name prefilled. The positive callback receives this fragment, the
     * edit field and the playlist, so saving can read the typed name and tell create from rename.
     */
    public final void showPlaylistDialog(Playlist playlist) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Side margins of 12 dp, passed through DimenUtils with the activity so they scale with
        // the screen.
        layoutParams.leftMargin = DimenUtils.dpToPx(activity, 12);
        layoutParams.rightMargin = DimenUtils.dpToPx(activity, 12);

        EditText editText = new EditText(activity);
        editText.setHint(R.string.playlist_name);
        // Single-line text input that capitalises the first letter of each sentence.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        editText.setTextSize(Dimension.SP, 16);
        editText.setTextColor(Color.BLACK);
        editText.setLayoutParams(layoutParams);

        if (playlist != null) {
            editText.setText(playlist.name);
        }

        String dialogTitle = playlist == null
                ? activity.getString(R.string.create_new_playlist)
                : activity.getString(R.string.update_playlist_name);

        PlaylistDialog.Builder builder = new PlaylistDialog.Builder(activity);
        // Header, title, button and icon colours are read from theme attributes, so the dialog
        // follows the active theme.
        builder.headerColor = MenuTintUtils.getThemeColor(activity, R.attr.colorPrimary);
        builder.titleGravity = Gravity.START;
        builder.title = dialogTitle;
        builder.titleTextSize = 18.0f;
        builder.titleColor = MenuTintUtils.getThemeColor(activity, R.attr.colorOnPrimary);
        builder.customView = editText;
        builder.negativeText = activity.getString(R.string.cancel);
        builder.negativeColor = MenuTintUtils.getThemeColor(activity, R.attr.mz_dialogNegativeButtonColor);
        builder.positiveText = activity.getString(R.string.save);
        builder.positiveColor = MenuTintUtils.getThemeColor(activity, R.attr.mz_dialogPositiveButtonColor);
        builder.mode = 1;
        builder.cancelable = true;
        builder.iconRes = R.drawable.ic_new_song_playlist;
        builder.iconPaddingDp = 0;
        builder.iconColor = MenuTintUtils.getThemeColor(activity, R.attr.colorOnPrimary);
        // The save action gets the field and the target playlist; the cancel action gets only the
        // field.
        builder.positiveListener = new ActionCallback(this, editText, playlist);
        builder.negativeListener = new ScrollChangeListener(editText);
        PlaylistDialog dialog = builder.build();
        // Focus and the keyboard are requested after the dialog is shown, once the edit field sits
        // in the dialog's window.
        dialog.dialog.show();
        editText.requestFocus();
        KeyboardUtils.showKeyboard(editText);
    }

    /**
     * Updates the count and empty-state view on the calling thread, then fetches the playlists in
     * the background. Each call appends its result to the adapter without clearing earlier rows.
     */
    public final void loadPlaylists() {
        /**NO CONTENT*/
        playlistCount = MediaStoreHelper.countMedia(Playlist.CONTENT_URI);

        // A count of 0 shows the empty-state view; a count of 1200 hides it and displays the
        // number formatted with the "," separator.
        linearLayoutNoContent.setVisibility(playlistCount > 0 ? View.GONE : View.VISIBLE);
        textViewPlaylistCount.setText(StringUtils.formatNumber(playlistCount, ","));

        // PlaylistLoader runs through AsyncTaskRunner, and the callback below updates the UI
        // before and after the load.
        new AsyncTaskRunner<List<Object>>().execute(new PlaylistLoader(), new AsyncTaskRunner.Callback() {

            @Override
            public void onPreExecute() {
                // Checked for null because unbind sets the bound view fields to null, and the
                // callback may run after that.
                if (progressBarLoading != null) {
                    progressBarLoading.setVisibility(View.VISIBLE);
                }
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onPostExecute(Object response) {
                List result = (List) response;
                try {
                    progressBarLoading.setVisibility(View.GONE);
                    // A null or empty result leaves the list unchanged; the progress bar is
                    // already hidden at this point.
                    if (result == null || result.isEmpty()) {
                        return;
                    }

                    // The old size is the first new position, so the notification covers exactly
                    // the appended rows. For example, 2 existing rows and 3 loaded ones notify
                    // positions 2 to 4.
                    int positionStart = playlistAdapter.playlists.size();
                    playlistAdapter.playlists.addAll(result);
                    playlistAdapter.notifyItemRangeInserted(positionStart, result.size());
                } catch (Exception e) {
                }
            }
        });
    }

}
