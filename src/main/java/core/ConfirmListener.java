/*
 * Completes a delete for one of three owners, chosen by the constructor. The two video fragments
 * receive onMediaDeleted; the playlist fragment receives onDialogPositive. owner and item are
 * fixed at construction, and each callback casts owner to the type it expects. Each callback must
 * therefore only be wired up for owners of that type.
 */
package core;

import android.app.Dialog;
import android.content.ContentUris;
import android.view.View;

import com.valbelor.mp3player.mp4video.R;
import com.valbelor.mp3player.mp4video.adapter.PlaylistAdapter;
import com.valbelor.mp3player.mp4video.fragment.HomePlaylistFragment;
import com.valbelor.mp3player.mp4video.fragment.HomeVideoFragment;
import com.valbelor.mp3player.mp4video.fragment.VideoFragment;

import app.media.MediaStoreHelper;
import app.media.Playlist;
import app.media.Song;
import app.tracks.MediaListener;
import dialogs.ActionListener;
import utils.StringUtils;
import utils.ToastUtils;

/**
 * Finishes a confirmed delete: a deleted video leaves the video list it was picked from; a
 * playlist whose delete dialog is confirmed is deleted and leaves the playlist tab.
 */
public final class ConfirmListener implements MediaListener, ActionListener {

    public final Object owner;
    /**
     * The video or playlist the action is about. Only onDialogPositive reads it; onMediaDeleted
     * uses the media it is handed.
     */
    public final Object item;

    public ConfirmListener(VideoFragment fragment, Song video) {
        this.owner = fragment;
        this.item = video;
    }

    public ConfirmListener(HomeVideoFragment fragment, Song video) {
        this.owner = fragment;
        this.item = video;
    }

    public ConfirmListener(HomePlaylistFragment fragment, Playlist playlist) {
        this.owner = fragment;
        this.item = playlist;
    }

    @Override
    public void onMediaDeleted(Song media, boolean deleted) {
        // A failed delete leaves every list unchanged.
        if (!deleted) {
            return;
        }
        // Any owner that is not a VideoFragment is cast to HomeVideoFragment, so this callback
        // serves only the two video constructors.
        if (owner instanceof VideoFragment) {
            ((VideoFragment) owner).videoListAdapter.removeVideo(media);
        } else {
            HomeVideoFragment fragment = (HomeVideoFragment) owner;
            fragment.videoListAdapter.removeVideo(media);
            // The home screen may also show the video in its top row, where each view is tagged
            // with the video's id. If no tag matches, only the list changes.
            View topView = fragment.layout2VideoTop.findViewWithTag(media.id);
            if (topView != null) {
                fragment.layout2VideoTop.removeView(topView);
            }
        }
    }

    @Override
    public void onDialogPositive(Dialog dialog) {
        // The dialog closes first, whether or not the delete succeeds.
        dialog.dismiss();
        HomePlaylistFragment fragment = (HomePlaylistFragment) owner;
        Playlist playlist = (Playlist) item;
        // The row count returned by the resolver decides success. Zero or less leaves the list,
        // the count and the toast untouched.
        if (MediaStoreHelper.getContentResolver().delete(ContentUris.withAppendedId(Playlist.CONTENT_URI, playlist.id), null, null) <= 0) {
            return;
        }
        PlaylistAdapter adapter = fragment.playlistAdapter;
        // The playlist is found with indexOf, so by equals. If it is no longer in the adapter, no
        // row is removed but the count below still drops by one.
        int position = adapter.playlists.indexOf(playlist);
        if (position >= 0) {
            adapter.playlists.remove(position);
            adapter.notifyItemRemoved(position);
        }
        fragment.playlistCount--;
        // The new count is shown through formatNumber with ',' as the separator.
        fragment.textViewPlaylistCount.setText(StringUtils.formatNumber(fragment.playlistCount, ","));
        ToastUtils.show(fragment.activity, fragment.activity.getString(R.string.msg_delete_playlist));
    }
}
