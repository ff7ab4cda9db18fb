/*
 * Bundles an action with its data for three callback roles: a dispatch task, a dialog's positive
 * button and a popup menu's item click. Each constructor stores a kind code and fills three
 * untyped slots (owner, firstArg, secondArg). Each handler switches on kind and casts the slots to
 * the types its branch expects. A callback must therefore reach only the handler branch that
 * matches its constructor, or a cast throws ClassCastException. Results go back to the owning
 * fragment: its adapter, its views, or methods it exposes.
 */
package app.callback;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.MediaStore.MediaColumns;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.PopupMenu;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import com.valbelor.mp3player.mp4video.R;
import com.valbelor.mp3player.mp4video.adapter.PlaylistAdapter;
import com.valbelor.mp3player.mp4video.fragment.HomePlaylistFragment;
import com.valbelor.mp3player.mp4video.fragment.HomeSongFragment;
import com.valbelor.mp3player.mp4video.fragment.MasterFragment;
import com.valbelor.mp3player.mp4video.fragment.RecentlyFragment;
import com.valbelor.mp3player.mp4video.fragment.SearchFragment;
import com.valbelor.mp3player.mp4video.fragment.SongListFragment;
import com.valbelor.mp3player.mp4video.model.MediaMeta;

import utils.StringUtils;
import utils.ToastUtils;

import db.Logger;

import dispatch.Dispatcher;

import dialogs.ActionListener;

import app.media.MediaStoreHelper;
import app.media.Playlist;
import app.media.Song;



import app.tracks.MediaListener;

import keyboard.KeyboardUtils;

import app.util.MediaUtils;

import java.io.File;
import java.util.Objects;

/**
 * 行为回调
 */
public final class ActionCallback implements Dispatcher.DispatchTask, PopupMenu.OnMenuItemClickListener, ActionListener
{
    /**
     * Set only by a constructor, from 0 to 6: 0 for track events, 1 for playlist dialog, 2 for
     * home songs, 3 for media deletion, 4 for recently played, 5 for search, 6 for song list. It
     * picks the branch in each handler and so fixes how the slots are cast.
     */
    public final int kind;
    /**
     * The fragment the handlers act on, or the event time for kind 0; it is typed Object so one
     * class can hold every combination.
     */
    public final Object owner;
    /**
     * The song for most kinds, the name EditText for kind 1, or the track groups for kind 0.
     */
    public final Object firstArg;
    /**
     * May be null, and each null has its own meaning: a null Playlist means create rather than
     * rename, a null MediaMeta counts as not liked, and a null MediaListener skips the deletion
     * notice.
     */
    public final Object secondArg;

    /**
     * Only valid for a kind-0 callback, because the owner is cast to an event time first. The
     * given object must be an AnalyticsListener, which then gets onTracksChanged.
     */
    @Override
    public void apply(Object object)
    {
        AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) owner;
        TrackGroupArray trackGroups = (TrackGroupArray) firstArg;
        TrackSelectionArray trackSelections = (TrackSelectionArray) secondArg;
        AnalyticsListener listener = (AnalyticsListener) object;
        listener.onTracksChanged();
    }

    /**
     * Kind 1 handles the playlist name dialog. Every other kind falls to the default branch, which
     * treats the dialog as a delete confirmation and needs the kind-3 slot types.
     */
    @Override
    public void onDialogPositive(Dialog dialog)
    {
        switch (kind)
        {
            case 1:
                HomePlaylistFragment fragment = (HomePlaylistFragment) owner;
                EditText editText = (EditText) firstArg;
                Playlist playlist = (Playlist) secondArg;

                // The text as typed serves both as the new playlist's name and as the rename
                // value.
                final String userInput = editText.getText().toString();
                // A null playlist means the dialog was opened to create one; a non-null one is the
                // playlist being renamed.
                if (playlist == null)
                {
                    // 创建列表
                    Playlist newPlaylist = MediaStoreHelper.createPlaylist(userInput);
                    // A null result counts as failure: the fragment shows an error and the adapter
                    // list and counter stay unchanged.
                    if (newPlaylist == null)
                    {
                        fragment.showErrorResource(R.string.msg_playlist_creation_fail);
                    }
                    else
                    {
                        PlaylistAdapter playlistAdapter = fragment.playlistAdapter;
                        // Throws NullPointerException here if the fragment has no adapter yet,
                        // before the list is touched.
                        Objects.requireNonNull(playlistAdapter);

                        // The new playlist goes to the top, and only that one inserted row is
                        // announced, so the other rows are not rebound.
                        playlistAdapter.playlists.add(0, newPlaylist);
                        playlistAdapter.notifyItemRangeInserted(0, 1);

                        // The fragment's counter is raised only on the success path, so it stays
                        // in step with the row just inserted.
                        fragment.playlistCount++;
                        fragment.textViewPlaylistCount.setText(StringUtils.formatNumber(fragment.playlistCount, ","));

                        ToastUtils.show(fragment.activity, R.string.msg_playlist_creation_successfully);
                    }
                }
                else
                {
                    // 修改列表名称
                    boolean success = true;
                    // Rename path: success starts true and is cleared either when no row is
                    // updated or when any exception is thrown.
                    final long id = playlist.id;

                    try
                    {
                        // The playlist id is appended to the collection URI, and the selection
                        // also matches _ID, so only that one row can change.
                        final Uri uri = ContentUris.withAppendedId(Playlist.CONTENT_URI, id);
                        final ContentResolver resolver = MediaStoreHelper.getContentResolver();

                        ContentValues values = new ContentValues();
                        String selection = MediaColumns._ID + " = ?";
                        String[] selectionArgs = new String[] {String.valueOf(id)};

                        // On Android 10 (Q) and later, the row is first marked pending by a
                        // separate update. The values are then cleared and refilled so that the
                        // final write carries the new name and IS_PENDING 0 together. Earlier
                        // versions have no IS_PENDING column, so only the name is written.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                        {
                            values.put(MediaColumns.IS_PENDING, 1);
                            resolver.update(uri, values, selection, selectionArgs);

                            values.clear();
                            values.put("name", userInput);
                            values.put(MediaColumns.IS_PENDING, 0);
                        }
                        else
                        {
                            values.put("name", userInput);
                        }

                        // Only this final update decides success; a count of 0 means no row
                        // matched the id.
                        if (resolver.update(uri, values, selection, selectionArgs) <= 0)
                        {
                            success = false;
                        }
                    }
                    catch (Exception e)
                    {
                        success = false;
                        Logger.log(e.toString());
                        e.printStackTrace();
                    }

                    if (success)
                    {
                        // The in-memory name changes only after the store accepted it. Then the
                        // first adapter row with the same id is replaced and refreshed. If no row
                        // matches, nothing is refreshed, but the success toast still shows.
                        playlist.name = userInput;
                        PlaylistAdapter playlistAdapter = fragment.playlistAdapter;
                        Objects.requireNonNull(playlistAdapter);

                        final int len = playlistAdapter.playlists.size();
                        for (int i = 0; i < len; i++)
                        {
                            if (playlistAdapter.playlists.get(i).id == playlist.id)
                            {
                                playlistAdapter.playlists.set(i, playlist);
                                playlistAdapter.notifyItemChanged(i);
                                break;
                            }
                        }

                        ToastUtils.show(fragment.activity, R.string.msg_playlist_change_name_successfully);
                    }
                    else
                    {
                        fragment.showErrorResource(R.string.msg_playlist_change_name_fail);
                    }
                }
                // Runs after both create and rename, whether they succeeded or not, so the
                // keyboard and dialog always close for kind 1.
                KeyboardUtils.hideKeyboard(editText);
                dialog.dismiss();
                break;

            // Every kind except 1 lands here, and the casts succeed only for slots filled by the
            // MasterFragment constructor (kind 3).
            default:
                MasterFragment masterFragment = (MasterFragment) owner;
                Song song = (Song) firstArg;
                MediaListener mediaListener = (MediaListener) secondArg;

                // The dialog is dismissed before any work, so it closes even when the missing-URI
                // check returns early.
                dialog.dismiss();

                Uri contentUri = song.uri;
                // Without a URI path there is nothing to delete: the method returns without
                // touching the store or calling the listener.
                if (contentUri == null || contentUri.getPath() == null)
                {
                    return;
                }

                try
                {
                    File file = new File(contentUri.getPath());
                    ContentResolver resolver = masterFragment.activity.getContentResolver();
                    // A mediaType of 1 selects the audio collection, and any other value selects
                    // the video collection. For example, mediaType 1 and id 7 give the audio URI
                    // with /7 appended.
                    final Uri uri = ContentUris.withAppendedId(song.mediaType == 1 ? Song.CONTENT_URI : Song.VIDEO_URI, song.id);

                    // Success reflects only the store row removal. The file at the URI path is
                    // deleted only after that succeeds and only if such a file exists.
                    boolean success = resolver.delete(uri, null, null) > 0;
                    if (success && file.exists())
                    {
                        file.delete();
                    }

                    // The listener is optional and is told the outcome even when success is false.
                    if (mediaListener != null)
                    {
                        mediaListener.onMediaDeleted(song, success);
                    }
                }
                catch (Exception e)
                {
                    // An exception only logs; the listener is not called on this path.
                    Logger.log("deletePermanentlyMedia: %s", e.toString());
                }
                break;
        }
    }

    /**
     * Java matches cases 5, 2 and 4 first even though default is written first. Every other kind,
     * including 6, takes the default branch and needs SongListFragment slot types. The method
     * returns false after every item.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item)
    {
        switch (kind)
        {
            default:
                // Only the SongListFragment constructor (kind 6) fills the slots with types that
                // this cast and the next two accept.
                SongListFragment songListFragment = (SongListFragment) owner;
                Song song = (Song) firstArg;
                MediaMeta mediaMeta = (MediaMeta) secondArg;

                switch (item.getItemId())
                {
                    case R.id.mnu_set_ringtone:
                        MediaUtils.setAsRingtone(songListFragment.activity, song);
                        break;

                    case R.id.mnu_add_to_playlist:
                        songListFragment.showAddToPlaylistDialog(song);
                        break;

                    case R.id.mnu_add_to_queue:
                        songListFragment.addToQueue(song.id);
                        break;

                    case R.id.mnu_play_next:
                        songListFragment.addToPlayNext(song.id);
                        break;

                    case R.id.mnu_like_this:
                        // Toggles the like state: no meta, or isFavourite other than 1, gives true
                        // (like); isFavourite 1 gives false (unlike).
                        boolean isLiked = mediaMeta == null || mediaMeta.isFavourite != 1;
                        songListFragment.setMediaFlag(song, isLiked);
                        break;

                    case R.id.mnu_remove_from_playlist:
                        // Only the song-list branch offers this item; the fragment's itemId is
                        // used as the playlist id.
                        final int songId = song.id;
                        boolean success = true;

                        try
                        {
                            final long id = songListFragment.itemId;
                            final Uri uri = MediaStore.Audio.Playlists.Members.getContentUri(MediaUtils.getVolumeName(), id);
                            final ContentResolver resolver = MediaStoreHelper.getContentResolver();
                            // Deletes every member row in that playlist whose AUDIO_ID equals the
                            // song id; a count of 0 counts as failure.
                            if (resolver.delete(uri, MediaStore.Audio.Playlists.Members.AUDIO_ID + " = ?", new String[] {String.valueOf(songId)}) <= 0)
                            {
                                success = false;
                            }
                        }
                        catch (Exception e)
                        {
                            success = false;
                            Logger.log(e.toString());
                            e.printStackTrace();
                        }

                        // The adapter changes only after the store changed. When the last row
                        // goes, the no-content view is shown, and nothing here hides it again.
                        if (success)
                        {
                            songListFragment.songListAdapter.removeSong(song);
                            if (songListFragment.songListAdapter.getItemCount() == 0)
                            {
                                songListFragment.linearLayoutNoContent.setVisibility(View.VISIBLE);
                            }
                        }
                        break;

                    case R.id.mnu_share:
                        KeyboardUtils.share(songListFragment.activity, song.uri);
                        break;

                    case R.id.mnu_delete_permanently:
                        // Only opens a confirmation dialog; the fragment itself is passed as the
                        // second argument, and the deletion waits for the user's answer.
                        songListFragment.showDeleteConfirmDialog(song, songListFragment);
                        break;

                    default:
                        break;
                }
                break;

            // Search results offer the same actions as the song list except removal from a
            // playlist.
            case 5:
                SearchFragment searchFragment = (SearchFragment) owner;
                Song searchSong = (Song) firstArg;
                MediaMeta searchMediaMeta = (MediaMeta) secondArg;

                switch (item.getItemId())
                {
                    case R.id.mnu_set_ringtone:
                        MediaUtils.setAsRingtone(searchFragment.activity, searchSong);
                        break;

                    case R.id.mnu_add_to_playlist:
                        searchFragment.showAddToPlaylistDialog(searchSong);
                        break;

                    case R.id.mnu_add_to_queue:
                        searchFragment.addToQueue(searchSong.id);
                        break;

                    case R.id.mnu_play_next:
                        searchFragment.addToPlayNext(searchSong.id);
                        break;

                    case R.id.mnu_like_this:
                        boolean isLiked = searchMediaMeta == null || searchMediaMeta.isFavourite != 1;
                        searchFragment.setMediaFlag(searchSong, isLiked);
                        break;

                    case R.id.mnu_share:
                        KeyboardUtils.share(searchFragment.activity, searchSong.uri);
                        break;

                    case R.id.mnu_delete_permanently:
                        searchFragment.showDeleteConfirmDialog(searchSong, searchFragment);
                        break;

                    default:
                        break;
                }
                break;

            // Home song list: same action set as search, with the same like toggle rule.
            case 2:
                HomeSongFragment homeSongFragment = (HomeSongFragment) owner;
                Song homeSong = (Song) firstArg;
                MediaMeta homeMeta = (MediaMeta) secondArg;

                switch (item.getItemId())
                {
                    case R.id.mnu_set_ringtone:
                        MediaUtils.setAsRingtone(homeSongFragment.activity, homeSong);
                        break;

                    case R.id.mnu_add_to_playlist:
                        homeSongFragment.showAddToPlaylistDialog(homeSong);
                        break;

                    case R.id.mnu_add_to_queue:
                        homeSongFragment.addToQueue(homeSong.id);
                        break;

                    case R.id.mnu_play_next:
                        homeSongFragment.addToPlayNext(homeSong.id);
                        break;

                    case R.id.mnu_like_this:
                        boolean isLiked = homeMeta == null || homeMeta.isFavourite != 1;
                        homeSongFragment.setMediaFlag(homeSong, isLiked);
                        break;

                    case R.id.mnu_share:
                        KeyboardUtils.share(homeSongFragment.activity, homeSong.uri);
                        break;

                    case R.id.mnu_delete_permanently:
                        homeSongFragment.showDeleteConfirmDialog(homeSong, homeSongFragment);
                        break;

                    default:
                        break;
                }
                break;

            // Recently played list: same action set as search and home.
            case 4:
                RecentlyFragment recentlyFragment = (RecentlyFragment) owner;
                Song recentlySong = (Song) firstArg;
                MediaMeta recentlyMediaMeta = (MediaMeta) secondArg;

                switch (item.getItemId())
                {
                    case R.id.mnu_set_ringtone:
                        MediaUtils.setAsRingtone(recentlyFragment.activity, recentlySong);
                        break;

                    case R.id.mnu_add_to_playlist:
                        recentlyFragment.showAddToPlaylistDialog(recentlySong);
                        break;

                    case R.id.mnu_add_to_queue:
                        recentlyFragment.addToQueue(recentlySong.id);
                        break;

                    case R.id.mnu_play_next:
                        recentlyFragment.addToPlayNext(recentlySong.id);
                        break;

                    case R.id.mnu_like_this:
                        boolean isLiked = recentlyMediaMeta == null || recentlyMediaMeta.isFavourite != 1;
                        recentlyFragment.setMediaFlag(recentlySong, isLiked);
                        break;

                    case R.id.mnu_share:
                        KeyboardUtils.share(recentlyFragment.activity, recentlySong.uri);
                        break;

                    case R.id.mnu_delete_permanently:
                        recentlyFragment.showDeleteConfirmDialog(recentlySong, recentlyFragment);
                        break;

                    default:
                        break;
                }
                break;
        }

        // The only exit, reached after every kind and item.
        return false;
    }

    /**
     * Kind 0: only apply can use it, since both other handlers cast the owner to a fragment type.
     */
    public ActionCallback(AnalyticsListener.EventTime eventTime, TrackGroupArray trackGroups, TrackSelectionArray trackSelections)
    {
        this.kind = 0;
        this.owner = eventTime;
        this.firstArg = trackGroups;
        this.secondArg = trackSelections;
    }

    /**
     * Kind 2: used by the home song popup menu branch.
     */
    public ActionCallback(HomeSongFragment fragment, Song song, MediaMeta mediaMeta)
    {
        this.kind = 2;
        this.owner = fragment;
        this.firstArg = song;
        this.secondArg = mediaMeta;
    }

    /**
     * Kind 1: a null playlist puts the dialog in create mode, and a non-null one renames it.
     */
    public ActionCallback(HomePlaylistFragment fragment, EditText editText, Playlist playlist)
    {
        this.kind = 1;
        this.owner = fragment;
        this.firstArg = editText;
        this.secondArg = playlist;
    }

    /**
     * Kind 3: the only slot types the default branch of onDialogPositive can cast; the listener
     * may be null.
     */
    public ActionCallback(MasterFragment fragment, Song song, MediaListener mediaListener)
    {
        this.kind = 3;
        this.owner = fragment;
        this.firstArg = song;
        this.secondArg = mediaListener;
    }

    /**
     * Kind 4: used by the recently played menu branch.
     */
    public ActionCallback(RecentlyFragment fragment, Song song, MediaMeta mediaMeta)
    {
        this.kind = 4;
        this.owner = fragment;
        this.firstArg = song;
        this.secondArg = mediaMeta;
    }

    /**
     * Kind 5: used by the search menu branch.
     */
    public ActionCallback(SearchFragment fragment, Song song, MediaMeta mediaMeta)
    {
        this.kind = 5;
        this.owner = fragment;
        this.firstArg = song;
        this.secondArg = mediaMeta;
    }

    /**
     * Kind 6 has no case of its own; it is served by the default branch of onMenuItemClick.
     */
    public ActionCallback(SongListFragment fragment, Song song, MediaMeta mediaMeta)
    {
        this.kind = 6;
        this.owner = fragment;
        this.firstArg = song;
        this.secondArg = mediaMeta;
    }
}
