/*
 * A single click listener that serves four different targets. Each constructor fixes a clickType
 * together with a target and a payload, and onClick switches on that type to cast them back and
 * act. Type 0 closes a dialog and opens the privacy policy; 1 opens the song list for an album; 2
 * shows an artist's options popup; any other value opens the video player for a song. The casts
 * hold only because each constructor pairs its type with matching objects, so a new case needs
 * both a constructor and a branch.
 */
package ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.valbelor.mp3player.mp4video.MainActivity;
import com.valbelor.mp3player.mp4video.R;
import com.valbelor.mp3player.mp4video.fragment.HomeAlbumFragment;
import com.valbelor.mp3player.mp4video.fragment.HomeArtistFragment;
import com.valbelor.mp3player.mp4video.fragment.HomeVideoFragment;

import app.media.Album;
import app.media.Artist;
import app.media.Song;
import dialog.PlaylistDialog;
import app.ui.ActionHandler;
import utils.ToastUtils;

public final class DialogActionListener implements View.OnClickListener {
    /**
     * Set once by the constructor that was called. It decides how target and payload are cast in
     * onClick.
     */
    public final int clickType;
    public final Object target;
    public final Object payload;

    @Override
    public final void onClick(View view) {
        switch (this.clickType) {
            case 0:
                MainActivity activity = (MainActivity) this.target;
                PlaylistDialog dialog = (PlaylistDialog) this.payload;
                // The dialog is dismissed before navigating, so it does not stay over the new
                // screen.
                dialog.dialog.dismiss();
                activity.activity.navigate(R.id.nav_privacy_policy);
                break;
            case 1:
                HomeAlbumFragment fragment = (HomeAlbumFragment) this.target;
                Album album = (Album) this.payload;
                Bundle bundle = new Bundle();
                // A song_from of 1 marks the id as an album id; MenuActionListener sends 3 for
                // artist ids.
                bundle.putInt("song_from", 1);
                bundle.putLong("id", album.id);
                fragment.activity.navigateWithArgs(R.id.nav_song_list, bundle);
                break;
            case 2:
                HomeArtistFragment artistFragment = (HomeArtistFragment) this.target;
                Artist artist = (Artist) this.payload;
                PopupMenu popupMenu = ToastUtils.createPopupMenu(
                        artistFragment.activity,
                        R.menu.menu_artist_option,
                        view,
                        R.style.Custom_PopupMenu);
                popupMenu.show();
                // The item listener is attached after show, which is still before the user can
                // pick an item.
                popupMenu.setOnMenuItemClickListener(new ActionHandler(artistFragment, artist));
                break;
            // Handles type 3 and any other value.
            default:
                HomeVideoFragment videoFragment = (HomeVideoFragment) this.target;
                Song song = (Song) this.payload;
                Bundle videoBundle = new Bundle();
                // The song id is passed as an int under video_id, unlike the long album id above.
                videoBundle.putInt("video_id", song.id);
                videoFragment.activity.navigateWithArgs(R.id.nav_play_video, videoBundle);
                break;
        }
    }

    public DialogActionListener(MainActivity activity, PlaylistDialog dialog) {
        this.clickType = 0;
        this.target = activity;
        this.payload = dialog;
    }

    public DialogActionListener(HomeAlbumFragment fragment, Album album) {
        this.clickType = 1;
        this.target = fragment;
        this.payload = album;
    }

    public DialogActionListener(HomeArtistFragment fragment, Artist artist) {
        this.clickType = 2;
        this.target = fragment;
        this.payload = artist;
    }

    public DialogActionListener(HomeVideoFragment fragment, Song song) {
        this.clickType = 3;
        this.target = fragment;
        this.payload = song;
    }
}
