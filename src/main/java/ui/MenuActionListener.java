/*
 * A single click listener shared by five different buttons. Each constructor fixes clickType along
 * with a target and a payload, which onClick casts back. Type 0 dismisses an alert dialog, opens
 * ThankYouActivity and finishes the main activity; 1 dismisses a PlaylistDialog and opens a share
 * prompt; 2 shows an album's options popup; 3 opens the song list for an artist; any other value
 * shows a video's options menu.
 */
package ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.valbelor.mp3player.mp4video.MainActivity;
import com.valbelor.mp3player.mp4video.ThankYouActivity;
import com.valbelor.mp3player.mp4video.R;
import com.valbelor.mp3player.mp4video.fragment.HomeAlbumFragment;
import com.valbelor.mp3player.mp4video.fragment.HomeArtistFragment;
import com.valbelor.mp3player.mp4video.fragment.HomeVideoFragment;

import app.media.Album;
import app.media.Artist;
import app.media.Song;
import app.ui.ActionHandler;
import keyboard.KeyboardUtils;
import androidx.appcompat.app.AlertDialog;
import dialog.PlaylistDialog;
import utils.ToastUtils;

public final class MenuActionListener implements View.OnClickListener {
    /**
     * Chosen by the constructor that was called. It decides how target and payload are cast.
     */
    public final int clickType;
    public final Object target;
    public final Object payload;

    @Override
    public final void onClick(View view) {
        switch (clickType) {
            case 0: {
                MainActivity activity = (MainActivity) this.target;
                AlertDialog dialog = (AlertDialog) this.payload;
                // Dismissing first keeps the dialog window from outliving the activity that is
                // finished just below.
                dialog.dismiss();
                activity.startActivity(new Intent(activity, ThankYouActivity.class));
                // Finishing removes the main activity, so going back from ThankYouActivity does
                // not return to it.
                activity.finish();
                break;
            }
            case 1: {
                MainActivity activity = (MainActivity) this.target;
                PlaylistDialog dialog = (PlaylistDialog) this.payload;
                dialog.dialog.dismiss();
                KeyboardUtils.share(activity.activity, activity.getString(R.string.share),
                        activity.getString(R.string.share_to_friend),
                        activity.getString(R.string.msg_share_me));
                break;
            }
            case 2: {
                HomeAlbumFragment fragment = (HomeAlbumFragment) this.target;
                Album album = (Album) this.payload;
                PopupMenu popupMenu = ToastUtils.createPopupMenu(
                        fragment.activity,
                        R.menu.menu_album_option,
                        view,
                        R.style.Custom_PopupMenu);
                popupMenu.show();
                // The handler receives the fragment and the album, so a chosen menu item acts on
                // that album.
                popupMenu.setOnMenuItemClickListener(new ActionHandler(fragment, album));
                break;
            }
            case 3: {
                HomeArtistFragment fragment = (HomeArtistFragment) this.target;
                Artist artist = (Artist) this.payload;
                Bundle bundle = new Bundle();
                // A song_from of 3 marks the id as an artist id, where DialogActionListener uses 1
                // for albums.
                bundle.putInt("song_from", 3);
                bundle.putLong("id", artist.id);
                fragment.activity.navigateWithArgs(R.id.nav_song_list, bundle);
                break;
            }
            // Handles type 4 and any other value.
            default: {
                HomeVideoFragment fragment = (HomeVideoFragment) this.target;
                Song song = (Song) this.payload;
                fragment.showVideoOptionsMenu(view, song);
                break;
            }
        }
    }

    /**
     * Two constructors take a MainActivity. The static type of the dialog argument, AlertDialog or
     * PlaylistDialog, decides whether clickType is 0 or 1.
     */
    public MenuActionListener(MainActivity activity, AlertDialog dialog) {
        this.clickType = 0;
        this.target = activity;
        this.payload = dialog;
    }

    public MenuActionListener(MainActivity activity, PlaylistDialog dialog) {
        this.clickType = 1;
        this.target = activity;
        this.payload = dialog;
    }

    public MenuActionListener(HomeAlbumFragment fragment, Album album) {
        this.clickType = 2;
        this.target = fragment;
        this.payload = album;
    }

    public MenuActionListener(HomeArtistFragment fragment, Artist artist) {
        this.clickType = 3;
        this.target = fragment;
        this.payload = artist;
    }

    public MenuActionListener(HomeVideoFragment fragment, Song song) {
        this.clickType = 4;
        this.target = fragment;
        this.payload = song;
    }
}
