/*
 * Routes several unrelated callbacks through one class: the constructor that is used sets kind,
 * and each interface method switches on it and casts arg0 and arg1 back to that constructor's
 * argument types. Navigation selection picks animations and a back-stack policy from the menu
 * item, navigates, and on a confirmed arrival closes the drawer or hides the bottom sheet. The
 * dispatch methods either collect the event times for a set of codes and hand them to an
 * AnalyticsListener, or send it one change notification. Popup clicks share or delete videos,
 * rename or delete playlists, and queue or shuffle-play the song ids of a playlist, album or
 * artist through PlaybackManager. The caller must invoke the interface method that matches the
 * constructor it used.
 */
package app.ui;

import app.callback.PlayerCallbacks;
import app.callback.AnalyticsListener;

import android.app.Activity;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewParent;

import androidx.appcompat.widget.PopupMenu;

import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.navigation.NavigationView;
import com.valbelor.mp3player.mp4video.MainActivity;
import com.valbelor.mp3player.mp4video.R;
import com.valbelor.mp3player.mp4video.fragment.HomeAlbumFragment;
import com.valbelor.mp3player.mp4video.fragment.HomeArtistFragment;
import com.valbelor.mp3player.mp4video.fragment.HomePlaylistFragment;
import com.valbelor.mp3player.mp4video.fragment.HomeVideoFragment;
import com.valbelor.mp3player.mp4video.fragment.MasterFragment;
import com.valbelor.mp3player.mp4video.fragment.VideoFragment;

import androidx.customview.widget.Openable;
import androidx.navigation.ActivityNavigator;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavOptions;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import app.player.PlaybackManager;

import app.media.Playlist;
import app.media.Album;
import app.media.Artist;
import app.media.Song;
import app.media.MediaStoreHelper;

import app.util.MenuTintUtils;


import keyboard.KeyboardUtils;

import utils.ToastUtils;

import dialog.PlaylistDialog;

import dispatch.DispatchContext;
import dispatch.Dispatcher;

import core.ConfirmListener;

/**
 * Shared listener whose behaviour is chosen by the constructor that created it:
 * navigation item selection, player dispatch callbacks and popup menu clicks.
 */
public final class ActionHandler implements
        NavigationView.OnNavigationItemSelectedListener,
        Dispatcher.DispatchMatcher,
        Dispatcher.DispatchTask,
        PopupMenu.OnMenuItemClickListener {

    private final int    kind;    // which branch to execute (0 navigation, 1-5 dispatch, 6-10 popup)
    /**
     * arg0 and arg1 are typed as Object so one class can hold any pair of arguments; each branch
     * casts them back to the types its constructor took.
     */
    private final Object arg0;   // first constructor argument
    private final Object arg1;   // second constructor argument

    // ── Constructors, one per kind ───────────────────────────────────────────

    /** 0 — navigation drawer item selection */
    public ActionHandler(NavController navController, NavigationView navigationView) {
        this.kind = 0; this.arg0 = navController; this.arg1 = navigationView;
    }

    /** 1 — collects the tasks for a finished dispatch */
    public ActionHandler(PlayerCallbacks cb, Player player) {
        this.kind = 1; this.arg0 = cb; this.arg1 = player;
    }

    /** 2 — dispatch with a list of items */
    public ActionHandler(AnalyticsListener.EventTime task, List items) {
        this.kind = 2; this.arg0 = task; this.arg1 = items;
    }

    /** 3 — dispatch with the media metadata */
    public ActionHandler(AnalyticsListener.EventTime task, MediaMetadata mediaMetadata) {
        this.kind = 3; this.arg0 = task; this.arg1 = mediaMetadata;
    }

    /** 4 — dispatch with the player's available commands */
    public ActionHandler(AnalyticsListener.EventTime task, Player.Commands commands) {
        this.kind = 4; this.arg0 = task; this.arg1 = commands;
    }

    /** 5 — dispatch with media load data */
    public ActionHandler(AnalyticsListener.EventTime task, MediaLoadData mediaLoadData) {
        // apply's default case serves this kind, so any kind other than 2, 3 or 4 that reaches
        // apply calls onSourceOptionsChanged.
        this.kind = 5; this.arg0 = task; this.arg1 = mediaLoadData;
    }

    /** 6 — album popup menu */
    public ActionHandler(HomeAlbumFragment f, Album album) {
        this.kind = 6; this.arg0 = f; this.arg1 = album;
    }

    /** 10 — artist popup menu, as the album one for the artist's songs */
    public ActionHandler(HomeArtistFragment f, Artist artist) {
        // Kind 10 shares the album branch in onMenuItemClick, where kind alone decides whether the
        // artist or album song-id lookup runs.
        this.kind = 10; this.arg0 = f; this.arg1 = artist;
    }

    /** 7 — playlist popup menu */
    public ActionHandler(HomePlaylistFragment f, Playlist playlist) {
        this.kind = 7; this.arg0 = f; this.arg1 = playlist;
    }

    /** 8 — home video popup menu */
    public ActionHandler(HomeVideoFragment f, Song song) {
        this.kind = 8; this.arg0 = f; this.arg1 = song;
    }

    /** 9 — video popup menu */
    public ActionHandler(VideoFragment f, Song song) {
        this.kind = 9; this.arg0 = f; this.arg1 = song;
    }

    // ── Dispatcher.DispatchTask — branches 2 to 5 ────────────────────────────

    @Override
    public void apply(Object rawView) {
        // Only the notification is chosen by kind; neither arg0 nor arg1 is read here, so the
        // event time and payload ride along on the instance without being passed on.
        switch (kind) {
            case 2:
                ((AnalyticsListener) rawView).onItemsChanged();
                return;
            case 3:
                ((AnalyticsListener) rawView).onPayloadChanged();
                return;
            case 4:
                ((AnalyticsListener) rawView).onStepChanged();
                return;
            default:
                ((AnalyticsListener) rawView).onSourceOptionsChanged();
                return;
        }
    }

    // ── NavigationView.OnNavigationItemSelectedListener — branch 0 ──────────

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        NavController navController  = (NavController) arg0;
        NavigationView navigationView = (NavigationView) arg1;

        // requireNonNull throws if there is no current destination or it has no parent graph, so
        // this listener needs a graph that has already been shown.
        NavDestination entry = navController.getCurrentDestination();
        Objects.requireNonNull(entry);
        NavGraph graph = entry.getParent();
        Objects.requireNonNull(graph);
        // Activity destinations use view animations, all others use animators
        boolean isActivityDestination = false;
        // The item id is looked up in the current destination's parent graph; a null lookup result
        // also fails instanceof, so unknown ids get the animator resources.
        if (graph.findNode(item.getItemId()) instanceof ActivityNavigator.Destination) {
            isActivityDestination = true;
        }

        int enterAnim = R.anim.nav_default_enter_anim;
        int exitAnim = R.anim.nav_default_exit_anim;
        int popEnterAnim = R.anim.nav_default_pop_enter_anim;
        int popExitAnim = R.anim.nav_default_pop_exit_anim;

        if (!isActivityDestination) {
            enterAnim = R.animator.nav_default_enter_anim;
            exitAnim = R.animator.nav_default_exit_anim;
            popEnterAnim = R.animator.nav_default_pop_enter_anim;
            popExitAnim = R.animator.nav_default_pop_exit_anim;
        }

        // Items without a category bit in their order pop back to the start destination
        int popUpTo = -1;
        boolean saveState = false;
        // The mask keeps two bits of the item's order. For example, order 0x10000 gives 0x10000,
        // so the back stack is left alone, while order 5 gives 0, so navigation pops back to the
        // graph's start destination and saves the state of what it pops.
        if ((item.getOrder() & Menu.CATEGORY_SECONDARY) == 0) {
            saveState = true;
            // The pop target is the start destination of the controller's whole graph, not of the
            // nested graph found above.
            popUpTo = NavGraph.findStartDestination(navController.getGraph()).getId();
        }

        // Single-top keeps reselecting the current item from stacking a second copy, and
        // restoreState lets a destination popped earlier with saveState come back as it was; while
        // popUpTo is still -1 no pop target is set.
        NavOptions options = new NavOptions.Builder().setLaunchSingleTop(true).setRestoreState(true)
                .setPopUpTo(popUpTo, false, saveState)
                .setEnterAnim(enterAnim).setExitAnim(exitAnim).setPopEnterAnim(popEnterAnim).setPopExitAnim(popExitAnim).build();
        boolean success = false;
        try {
            // navigate throws IllegalArgumentException for an id it cannot reach, and that is
            // caught below as a plain failure rather than a crash.
            navController.navigate(item.getItemId(), null, options);
            NavDestination entryAgain = navController.getCurrentDestination();
            // Success needs the destination after navigating to pass matchDestination against the
            // item's id, so a navigate that returns normally can still count as failed.
            if (entryAgain != null && NavigationUtils.matchDestination(entryAgain, item.getItemId())) {
                success = true;
            }
        } catch (IllegalArgumentException ex) {
            success = false;
        }
        if (success) {
            ViewParent parent = navigationView.getParent();
            // A parent that is Openable is closed directly. Otherwise the view's bottom sheet
            // behaviour, if there is one, is hidden.
            if (parent instanceof Openable) {
                ((Openable) parent).close();
            } else {
                BottomSheetBehavior sheetBehavior = NavigationUtils.findBottomSheetBehavior(navigationView);
                if (sheetBehavior != null) {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
            }
            // Returning true tells the NavigationView to show the item as selected; on failure
            // false is returned and the drawer or sheet stays as it is.
            return true;
        }
        return success;
    }

    // ── Dispatcher.DispatchMatcher — branch 1 ────────────────────────────────

    @Override
    public void bind(Object rawView, DispatchContext events) {
        PlayerCallbacks callbacks = (PlayerCallbacks) arg0;
        AnalyticsListener view           = (AnalyticsListener) rawView;

        // eventTimes maps each event code to the event time the callbacks stored for it; the tasks
        // array is sized to the number of codes.
        SparseArray<AnalyticsListener.EventTime> eventTimes = callbacks.eventTimes;
        int itemCount = events.size();
        SparseArray<AnalyticsListener.EventTime> tasks = new SparseArray<>(itemCount);
        // Codes are copied in the order events gives them. For example, events holding codes 3 and
        // 7, both present in eventTimes, give tasks {3: t3, 7: t7}.
        for (int i = 0; i < itemCount; ++i) {
            int code = events.get(i);
            AnalyticsListener.EventTime task = eventTimes.get(code);
            // A code with no stored event time throws here, which aborts the loop before
            // onItemsBound is reached.
            Objects.requireNonNull(task);
            // SparseArray.append is fastest for ascending keys and falls back to put otherwise, so
            // a duplicate code leaves a single entry rather than two.
            tasks.append(code, task);
        }
        // The view is handed the tasks only after every code has resolved to one.
        view.onItemsBound(tasks);
    }

    // ── PopupMenu.OnMenuItemClickListener — branches 6 to 10 ─────────────────

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Kind 9 is served by the default case; every branch returns false, reporting the click as
        // not consumed.
        switch (kind) {
            default: {
                VideoFragment f     = (VideoFragment) arg0;
                Song song        = (Song)          arg1;
                // Any exception from sharing or from showing the confirm dialog is caught and
                // dropped, so the click then has no visible effect.
                try {
                    switch (item.getItemId()) {
                        case R.id.mnu_share:
                            // The song's uri is passed to share together with the fragment's
                            // activity.
                            KeyboardUtils.share(f.activity, song.uri);
                            break;
                        case R.id.mnu_delete_permanently:
                            // The ConfirmListener built from the fragment and the song is what
                            // runs if the delete dialog is confirmed.
                            f.showDeleteConfirmDialog(song,
                                    new ConfirmListener(f, song));
                            break;
                    }
                } catch (Exception e) { }
                return false;
            }

            // Same share and delete handling as the VideoFragment branch, for the home video list.
            case 8: {
                HomeVideoFragment f     = (HomeVideoFragment) arg0;
                Song video        = (Song)          arg1;
                try {
                    switch (item.getItemId()) {
                        case R.id.mnu_share:
                            KeyboardUtils.share(f.activity, video.uri);
                            break;
                        case R.id.mnu_delete_permanently:
                            f.showDeleteConfirmDialog(video,
                                    new ConfirmListener(f, video));
                            break;
                    }
                } catch (Exception e) { }
                return false;
            }

            // This branch has no try/catch, so an exception from parsing ids or navigating
            // propagates to the caller.
            case 7: {
                HomePlaylistFragment f          = (HomePlaylistFragment) arg0;
                Playlist        playList    = (Playlist)        arg1;
                MainActivity    activity    = f.activity;
                switch (item.getItemId()) {

                    case R.id.mnu_change_name: {
                        f.showPlaylistDialog(playList);
                    }
                    break;
                    case R.id.mnu_add_song: {
                        // The playlist's id and name travel as the arguments playlistId and
                        // playlistName to the add-song destination.
                        Bundle bundle = new Bundle();
                        bundle.putLong("playlistId", playList.id);
                        bundle.putString("playlistName", playList.name);

                        activity.navigateWithArgs(R.id.nav_add_song_playlist, bundle);
                    }
                    break;
                    case R.id.mnu_shuffle_play:
                        List<String> playlistSongIds = MediaStoreHelper.getPlaylistSongIds(playList.id);
                        // A null or empty id list shows the no-item toast and leaves the queue
                        // untouched.
                        if (playlistSongIds != null && !playlistSongIds.isEmpty()) {
                            // saveQueue is called before anything is appended, and the playlist's
                            // ids are then appended in the order returned.
                            PlaybackManager.saveQueue("");
                            Iterator iterator = playlistSongIds.iterator();
                            while (iterator.hasNext()) {
                                String songId = (String) iterator.next();
                                // Ids are stored as strings; a non-numeric id makes parseInt throw
                                // NumberFormatException partway through, after earlier ids were
                                // already appended.
                                PlaybackManager.appendToQueue(Integer.parseInt(songId));
                            }
                            // nextInt(n) gives 0 to n-1; with 5 ids a draw of 2 opens the player
                            // on the third id. Shuffle is enabled before the player opens.
                            int randomIndex = new Random().nextInt(playlistSongIds.size());
                            PlaybackManager.enableShuffle();
                            f.openPlayer(Integer.parseInt(playlistSongIds.get(randomIndex)));
                        } else {
                            ToastUtils.show(activity,
                                    activity.getString(R.string.msg_no_item_to_play));
                        }
                        break;

                    case R.id.mnu_add_to_queue: {
                        List<String> songIds = MediaStoreHelper.getPlaylistSongIds(playList.id);
                        if (songIds != null && !songIds.isEmpty()) {
                            Iterator iterator = songIds.iterator();
                            while (iterator.hasNext()) {
                                String songId = (String) iterator.next();
                                PlaybackManager.appendToQueue(Integer.parseInt(songId));
                            }
                            // The toast reports how many ids were appended, for example 12 for a
                            // 12-song playlist; a null or empty list reports 0.
                            ToastUtils.show(activity,
                                    activity.getString(R.string.msg_added_to_queue,
                                            songIds.size()));
                        } else {
                            ToastUtils.show(activity,
                                    activity.getString(R.string.msg_added_to_queue, 0));
                        }
                    }
                    break;

                    case R.id.mnu_delete_permanently: {
                        // The delete confirmation is assembled field by field on the builder; only
                        // the positive button carries an action, the ConfirmListener built from
                        // the fragment and the playlist.
                        PlaylistDialog.Builder builder = new PlaylistDialog.Builder(f.activity);
                        builder.titleColor = MenuTintUtils.getThemeColor(f.activity, R.attr.colorPrimary);
                        String title = f.activity.getString(R.string.msg_delete_playlist);
                        builder.titleGravity = Gravity.START;
                        builder.title = title;
                        builder.titleTextSize = 18.0f;
                        builder.messageColor = MenuTintUtils.getThemeColor(f.activity, R.attr.colorOnPrimary);
                        // The message is formatted with the playlist's name so the dialog names
                        // what will be deleted.
                        builder.message = f.activity.getString(R.string.msg_delete_playlist_confirm,
                                playList.name);
                        builder.negativeText = f.activity.getString(R.string.cancel);
                        builder.negativeColor = MenuTintUtils.getThemeColor(f.activity,
                                R.attr.mz_dialogNegativeButtonColor);
                        builder.positiveText = f.activity.getString(R.string.delete);
                        builder.positiveColor = MenuTintUtils.getThemeColor(f.activity,
                                R.attr.mz_dialogPositiveButtonColor);
                        builder.mode = 1;
                        builder.showIcon = true;
                        builder.iconRes = R.drawable.ic_remove_song_playlist;
                        builder.iconPaddingDp = 0;
                        builder.positiveListener = new ConfirmListener(f, playList);
                        // build() returns an object whose dialog field is shown directly.
                        builder.build().dialog.show();
                        break;
                    }
                }
                return false;
            }

            case 10:
            case 6: {
                // Both the album and artist fragments are read through the MasterFragment type,
                // which supplies activity and openPlayer here.
                MasterFragment f     = (MasterFragment) arg0;
                // The song-id lookup runs before the item id is checked, so it happens for every
                // click in this branch; kind 6 uses the album id and kind 10 the artist id.
                List<String> songIds = kind == 6 ? MediaStoreHelper.getAlbumSongIds(((Album) arg1).id)
                        : MediaStoreHelper.getArtistSongIds(((Artist) arg1).id);
                switch (item.getItemId()) {
                    case R.id.mnu_shuffle_play:
                        // Unlike the playlist branch, only emptiness is checked here before
                        // saveQueue runs and the ids are appended.
                        if (!songIds.isEmpty()) {
                            PlaybackManager.saveQueue("");
                            Iterator it = songIds.iterator();
                            while (it.hasNext()) {
                                PlaybackManager.appendToQueue(Integer.parseInt((String) it.next()));
                            }
                            // As in the playlist branch, with 3 songs a draw of 0 opens the player
                            // on the first id after shuffle is enabled.
                            int randomIndex = new Random().nextInt(songIds.size());
                            PlaybackManager.enableShuffle();
                            f.openPlayer(Integer.parseInt(songIds.get(randomIndex)));
                        } else {
                            Activity act = f.activity;
                            ToastUtils.show(act, act.getString(R.string.msg_no_item_to_play));
                        }
                        break;
                    case R.id.mnu_add_to_queue:
                        if (!songIds.isEmpty()) {
                            Iterator it = songIds.iterator();
                            while (it.hasNext()) {
                                PlaybackManager.appendToQueue(Integer.parseInt((String) it.next()));
                            }
                            // The toast count equals the number of ids appended, or 0 when the
                            // album or artist has no songs.
                            ToastUtils.show(f.activity,
                                    f.activity.getString(R.string.msg_added_to_queue,
                                            songIds.size()));
                        } else {
                            ToastUtils.show(f.activity,
                                    f.activity.getString(R.string.msg_added_to_queue, 0));
                        }
                        break;
                }
                return false;
            }
        }
    }
}
