/*
 * Base fragment that holds the host MainActivity and the actions shared across screens. These
 * cover error, add-to-playlist and delete-confirm dialogs, play-next and queue insertion,
 * favourite flagging, opening the player and menu visibility. All three dialogs are built with
 * PlaylistDialog.Builder, colored from the activity's theme attributes. The play-next queue lives
 * in preferences as a comma-separated string of media ids, which addToPlayNext rewrites.
 * Subclasses must bind their views and set unbinder, because onDestroyView calls unbind on it.
 */
package com.valbelor.mp3player.mp4video.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.valbelor.mp3player.mp4video.App;
import com.valbelor.mp3player.mp4video.MainActivity;
import com.valbelor.mp3player.mp4video.R;
import com.valbelor.mp3player.mp4video.adapter.PlaylistSelectedAdapter;

import app.callback.ActionCallback;

import androidx.core.content.ContextCompat;

import dialog.PlaylistDialog;

import listeners.DialogDefaults;

import utils.PreferenceStore;
import utils.StringUtils;
import utils.ToastUtils;

import keyboard.KeyboardUtils;

import db.Logger;

import app.player.PlaybackManager;

import app.media.MediaStoreHelper;
import app.media.Song;

import mehdi.sakout.fancybuttons.FancyButton;

import app.ui.handlers.MasterPlaylistClickListener;
import app.ui.handlers.PlaylistSelectedListener;

import app.tracks.AsyncTaskRunner;
import app.tracks.MediaListener;
import app.tracks.PlaylistLoader;

import app.util.MenuTintUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class MasterFragment extends Fragment {
    /**
     * Set by the subclass when it binds its views; onDestroyView calls unbind on it, so it must be
     * non-null by then.
     */
    public Unbinder unbinder;
    /**
     * Cached in onAttach; a host that is not a MainActivity fails the cast there.
     */
    public MainActivity activity;
    public static final int DEFAULT_MEDIA_ID = 0;
    /**
     * Optional ad containers; a layout without these ids leaves them null.
     */
    @BindView(R.id.linearLayoutSmallAd) public LinearLayout linearLayoutSmallAd;
    @BindView(R.id.linearLayoutMediumAd) public LinearLayout linearLayoutMediumAd;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (MainActivity) getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Bindings are cleared before the base view teardown, so no field keeps a reference to the
        // destroyed view hierarchy.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Hide keyboard
        KeyboardUtils.hideKeyboard(activity);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            activity.navigate(R.id.nav_search);
        }
        // Returns false even after navigating, so the selection is not marked as consumed and
        // other handlers still receive it.
        return false;
    }

    public void showErrorResource(int strId) {
        // Resolves the string resource through the activity and shows it in the error dialog.
        showErrorDialog(activity.getString(strId));
    }

    public void showErrorDialog(String message) {
        PlaylistDialog.Builder builder = new PlaylistDialog.Builder(activity);
        builder.headerColor = MenuTintUtils.getThemeColor(activity, R.attr.colorPrimary);
        builder.titleGravity = Gravity.START;
        builder.title = activity.getString(R.string.error);
        builder.titleTextSize = 18.0F;
        builder.titleColor = MenuTintUtils.getThemeColor(activity, R.attr.colorOnPrimary);
        builder.message = message;
        builder.positiveColor = MenuTintUtils.getThemeColor(activity, R.attr.mz_dialogPositiveButtonColor);
        builder.positiveText = activity.getString(R.string.ok);
        builder.mode = 1;
        builder.cancelable = true;
        builder.iconRes = R.drawable.ic_baseline_warning_amber_24;
        builder.iconPaddingDp = 0;
        builder.iconColor = MenuTintUtils.getThemeColor(activity, R.attr.colorAccent);
        // The OK button uses the shared DialogDefaults listener.
        builder.positiveListener = DialogDefaults.INSTANCE;
        builder.build().dialog.show();
    }

    public void showAddToPlaylistDialog(Song media) {
        PlaylistDialog.Builder builder = new PlaylistDialog.Builder(activity);
        builder.headerColor = MenuTintUtils.getThemeColor(activity, R.attr.colorPrimary);
        builder.title = activity.getString(R.string.add_to_playlist);
        builder.titleTextSize = 18.0F;
        builder.titleColor = MenuTintUtils.getThemeColor(activity, R.attr.colorOnPrimary);
        builder.iconRes = R.drawable.ic_add_to_playlist;
        builder.iconPaddingDp = 0;
        builder.iconColor = MenuTintUtils.getThemeColor(activity, R.attr.colorOnPrimary);
        builder.accentColor = ContextCompat.getColor(activity, R.color.gmc_color_red_500);
        builder.wideLayout = true;
        builder.setLayout(R.layout.popup_add_song_playlist);
        builder.mode = 1;
        builder.cancelable = true;
        PlaylistDialog dialog = builder.build();
        dialog.dialog.show();

        TextView textViewItemNotFound = dialog.contentView.findViewById(R.id.textViewItemNotFound);
        // The "not found" text stays hidden until the load finishes with no playlists or fails.
        textViewItemNotFound.setVisibility(View.GONE);

        ProgressBar progressBarLoading = dialog.contentView.findViewById(R.id.progressBarLoading);

        EditText editNewPlaylist = dialog.contentView.findViewById(R.id.editTextNewPlaylist);

        RecyclerView recyclerView = dialog.contentView.findViewById(R.id.recyclerViewPlaylist);
        PlaylistSelectedAdapter playlistSelectedAdapter = new PlaylistSelectedAdapter(activity, new ArrayList<>());
        recyclerView.setAdapter(playlistSelectedAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        // Loading
        new AsyncTaskRunner<>().execute(new PlaylistLoader(), new AsyncTaskRunner.Callback() {
            @Override
            public void onPreExecute() {
                // The list is emptied before each load, so loaded playlists are not appended to
                // stale entries.
                playlistSelectedAdapter.playlists.clear();
                playlistSelectedAdapter.notifyDataSetChanged();
                if (progressBarLoading != null)
                    progressBarLoading.setVisibility(View.VISIBLE);
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onPostExecute(Object data) {
                List result = (List) data;
                try {
                    progressBarLoading.setVisibility(View.GONE);
                    if (result != null && !result.isEmpty()) {
                        // Insertion is reported from the old size, which is 0 after the clear in
                        // onPreExecute; for example, 3 playlists notify positions 0 to 2.
                        int size = playlistSelectedAdapter.playlists.size();
                        playlistSelectedAdapter.playlists.addAll(result);
                        playlistSelectedAdapter.notifyItemRangeInserted(size, result.size());
                    } else {
                        textViewItemNotFound.setVisibility(View.VISIBLE);
                    }
                } catch (Exception ignored) {
                    // An exception while updating the list shows the same message as an empty
                    // result.
                    textViewItemNotFound.setVisibility(View.VISIBLE);
                }
            }
        });

        // Add to playlist click event
        playlistSelectedAdapter.listener = new PlaylistSelectedListener(this, media, dialog, editNewPlaylist);

        FancyButton buttonAddToPlaylist = dialog.contentView.findViewById(R.id.btnSaveSongToPlaylist);
        // The save button and the adapter listener both receive the name field, the video and the
        // dialog.
        buttonAddToPlaylist.setOnClickListener(new MasterPlaylistClickListener(this, editNewPlaylist, media, dialog));
    }

    public void addToPlayNext(int mediaId) {
        // Ids of 0 or below change nothing, but the confirmation toast below is still shown.
        if (mediaId > 0) {
            String mId = String.valueOf(mediaId);
            Song media = PlaybackManager.loadCurrentSong();
            // A video that is already the current song is not added to the queue.
            if (media == null || media.id != mediaId) {
                Logger.log("Prepare add sMediaId=%s", mId);
                // The queue is a comma-separated id string stored under this preference key; an
                // empty string means no queue.
                String mediaQueue = PreferenceStore.readString(App.getInstance(), "shared.key.song.id.queue", "");
                Logger.log("Before:mediaQueue=%s", mediaQueue);

                if (!StringUtils.isEmpty(mediaQueue)) { // not empty
                    // Wrapped in a new ArrayList because Arrays.asList returns a fixed-size list,
                    // and the steps below insert and remove.
                    ArrayList<String> listMedia = new ArrayList<>(Arrays.asList(mediaQueue.split(",")));
                    // Remove added media from queue if exist
                    for (String sMediaId : listMedia) {
                        if (sMediaId.equals(mId)) {
                            // Removing while iterating works only because the loop breaks right
                            // away; continuing would throw ConcurrentModificationException. Only
                            // the first matching id is removed.
                            listMedia.remove(sMediaId);
                            Logger.log("Found in queue => remove %s from queue", mId);
                            break;
                        }
                    }

                    if (media != null) {
                        boolean hasAdded = false;
                        Logger.log("currentMedia %s", media.id);
                        // Find current media and put the added one right after it
                        int index = 0;
                        // Example: queue "5,7,9" with 7 playing and 3 added becomes [5,7,3,9];
                        // adding 9 instead first removes it, then reinserts it after 7, giving
                        // [5,7,9].
                        for (String sMediaId : listMedia) {
                            if (sMediaId.equals(String.valueOf(media.id))) {
                                hasAdded = true;
                                // As above, the break right after the insert keeps the iterator
                                // from failing.
                                listMedia.add((index + 1), mId);
                                Logger.log("Add %s next %s", mId, sMediaId);
                                break;
                            }
                            index++;
                        }

                        // Current media is not in queue => add to first position
                        if (!hasAdded) {
                            listMedia.add(0, mId);
                            Logger.log("Add %s to first position", mId);
                        }
                    } else {
                        // With nothing playing, the new id goes to the front.
                        listMedia.add(0, mId);
                    }
                    // Join
                    mediaQueue = TextUtils.join(",", listMedia);
                } else {
                    // An empty queue becomes just this id.
                    mediaQueue = mId;
                }

                Logger.log("After:mediaQueue=%s", mediaQueue);
                PreferenceStore.putString(App.getInstance(), "shared.key.song.id.queue", mediaQueue);
            }
        }
        // The message is formatted with a count of 1.
        ToastUtils.show(activity, activity.getString(R.string.msg_added_to_play_next, 1));
    }

    public void addToQueue(int mediaId) {
        if (mediaId > 0) {
            // Appending is left to PlaybackManager; ids of 0 or below are skipped, but the toast
            // still appears.
            PlaybackManager.appendToQueue(mediaId);
        }
        ToastUtils.show(activity, activity.getString(R.string.msg_added_to_queue, 1));
    }

    public void showDeleteConfirmDialog(Song media, MediaListener listener) {
        PlaylistDialog.Builder builder = new PlaylistDialog.Builder(activity);
        builder.headerColor = MenuTintUtils.getThemeColor(activity, R.attr.colorPrimary);
        builder.titleGravity = Gravity.START;
        builder.title = activity.getString(R.string.delete_permanently);
        builder.titleTextSize = 20.0F;
        builder.titleColor = MenuTintUtils.getThemeColor(activity, R.attr.colorOnPrimary);
        builder.message = activity.getString(R.string.msg_delete_media_confirm, media.title);
        builder.messageGravity = Gravity.START;
        builder.messageTextSize = 16.0F;
        builder.messageColor = ContextCompat.getColor(activity, R.color.gmc_color_red_500);
        builder.negativeText = activity.getString(R.string.cancel);
        builder.negativeColor = MenuTintUtils.getThemeColor(activity, R.attr.mz_dialogNegativeButtonColor);
        builder.positiveText = activity.getString(R.string.delete_permanently);
        builder.positiveColor = MenuTintUtils.getThemeColor(activity, R.attr.mz_dialogPositiveButtonColor);
        builder.mode = 1;
        builder.cancelable = true;
        builder.iconRes = R.drawable.ic_delete;
        builder.iconPaddingDp = 0;
        builder.iconColor = MenuTintUtils.getThemeColor(activity, R.attr.colorOnPrimary);
        // Confirming passes the video and the caller's listener to ActionCallback; no listener is
        // set for the cancel button.
        builder.positiveListener = new ActionCallback(this, media, listener);
        builder.build().dialog.show();
    }

    public void setMediaFlag(Song media, boolean isFlag) {
        // The media id is passed with the constant 1 and the new flag value.
        MediaStoreHelper.setFavourite(media.id, 1, isFlag);
    }

    public void openPlayer(int mediaId) {
        Bundle bundle = null;
        // Id 0 opens the player with no arguments; any other id, negative ones included, is passed
        // as "media_id".
        if (mediaId != DEFAULT_MEDIA_ID) {
            bundle = new Bundle();
            bundle.putInt("media_id", mediaId);
        }
        activity.navigateWithArgs(R.id.nav_player, bundle);
    }

    public void setMenuItemsVisible(Menu menu, int... indexes) {
        // Despite the parameter name, values are compared with item ids, not positions; for
        // example, passing the ids of items A and C leaves A and C visible and hides B.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            boolean itemVisible = false;
            int itemId = item.getItemId();

            for (int j : indexes) {
                if (j == itemId) {
                    itemVisible = true;
                    break;
                }
            }
            item.setVisible(itemVisible);
            // Every item's icon is tinted, hidden ones included.
            item.getIcon().setTint(MenuTintUtils.getThemeColor(activity, R.attr.mz_ActionBarIconTint));
        }
    }
}
