/*
 * Acts by the runtime type of owner: each callback tests or casts owner for the type it serves. An
 * instance does nothing, or fails the cast, for callbacks its owner type does not support.
 * Scrolling to the bottom calls a load method for the paging fragments. Tab setup needs a
 * HomeFragment. The positive button opens write-settings only for an Activity owner. The negative
 * button handles EditText and LinearLayout owners before dismissing.
 */
package listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.valbelor.mp3player.mp4video.R;
import com.valbelor.mp3player.mp4video.adapter.AddSongListAdapter;
import com.valbelor.mp3player.mp4video.adapter.QueueSongListAdapter;
import com.valbelor.mp3player.mp4video.fragment.AddSongToPlaylistFragment;
import com.valbelor.mp3player.mp4video.fragment.HomeAlbumFragment;
import com.valbelor.mp3player.mp4video.fragment.HomeArtistFragment;
import com.valbelor.mp3player.mp4video.fragment.HomeFragment;
import com.valbelor.mp3player.mp4video.fragment.HomeVideoFragment;
import com.valbelor.mp3player.mp4video.fragment.PlayerFragment;
import com.valbelor.mp3player.mp4video.fragment.SongListFragment;
import com.valbelor.mp3player.mp4video.fragment.VideoFragment;

import app.util.MenuTintUtils;
import dialogs.ActionListener;
import keyboard.KeyboardUtils;

/**
 * One listener class for several owners; what it does depends on the owner it was made with:
 * a scroll that reaches the bottom loads the owner's next page; the home fragment names its tabs;
 * a dialog button closes the dialog (after hiding the keyboard of the owner's field, or showing the
 * owner's allow bar, or asking for the write-settings access); the player and the add-songs screen
 * keep it as their adapter's listener, through which the owner is reached.
 */
public final class ScrollChangeListener implements NestedScrollView.OnScrollChangeListener,
        TabLayoutMediator.TabConfigurationStrategy, ActionListener, DialogInterface.OnClickListener,
        QueueSongListAdapter.QueueItemListener, AddSongListAdapter.SongListener {

    /**
     * The home tabs' titles, in page order.
     */
    public static final int[] TAB_TITLES = {R.string.songs, R.string.albums, R.string.artists,
            R.string.genres, R.string.playlists, R.string.videos};

    /**
     * Set by one of the typed constructors. These differ only in the type they accept, which
     * limits what can be passed in.
     */
    public final Object owner;

    public ScrollChangeListener(HomeFragment owner) {
        this.owner = owner;
    }

    public ScrollChangeListener(HomeAlbumFragment owner) {
        this.owner = owner;
    }

    public ScrollChangeListener(HomeArtistFragment owner) {
        this.owner = owner;
    }

    public ScrollChangeListener(HomeVideoFragment owner) {
        this.owner = owner;
    }

    public ScrollChangeListener(SongListFragment owner) {
        this.owner = owner;
    }

    public ScrollChangeListener(VideoFragment owner) {
        this.owner = owner;
    }

    public ScrollChangeListener(PlayerFragment owner) {
        this.owner = owner;
    }

    public ScrollChangeListener(AddSongToPlaylistFragment owner) {
        this.owner = owner;
    }

    public ScrollChangeListener(EditText owner) {
        this.owner = owner;
    }

    public ScrollChangeListener(LinearLayout owner) {
        this.owner = owner;
    }

    public ScrollChangeListener(MenuTintUtils.ThemeSelectListener owner) {
        this.owner = owner;
    }

    public ScrollChangeListener(Activity owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The scrolled content; NestedScrollView holds a single direct child.
        View content = v.getChildAt(0);
        // The bottom is reached when scrollY meets the child's height minus the view's height. For
        // example, a 3000 px child in a 1000 px view starts loading at scrollY 2000. Every scroll
        // event at or past that point calls the load method again.
        if (content == null || scrollY < content.getMeasuredHeight() - v.getMeasuredHeight()) {
            return;
        }
        // Owners not tested here, such as HomeFragment or PlayerFragment, ignore scrolling.
        if (owner instanceof HomeAlbumFragment) {
            ((HomeAlbumFragment) owner).loadAlbums();
        } else if (owner instanceof HomeArtistFragment) {
            ((HomeArtistFragment) owner).loadArtists();
        } else if (owner instanceof HomeVideoFragment) {
            ((HomeVideoFragment) owner).loadNextPage();
        } else if (owner instanceof SongListFragment) {
            ((SongListFragment) owner).loadSongs();
        } else if (owner instanceof VideoFragment) {
            ((VideoFragment) owner).loadVideos();
        }
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // Only a HomeFragment owner may serve as the tab strategy. position indexes TAB_TITLES, so
        // the pager must have no more than six pages.
        HomeFragment fragment = (HomeFragment) owner;
        TextView title = new TextView(fragment.activity);
        title.setText(TAB_TITLES[position]);
        tab.setCustomView(title);
    }

    /**
     * The positive button.
     */
    @Override
    public void onDialogPositive(Dialog dialog) {
        // Closes first. Owners other than an Activity get only the dismiss.
        dialog.dismiss();
        if (owner instanceof Activity) {
            Activity activity = (Activity) owner;
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            // The package uri opens the write-settings screen for this app alone.
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            // The result returns to the activity with request code 9002.
            activity.startActivityForResult(intent, 9002);
        }
    }

    /**
     * The negative button.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is ignored. An EditText owner has its keyboard hidden, and a LinearLayout owner is
        // made visible.
        if (owner instanceof EditText) {
            KeyboardUtils.hideKeyboard((EditText) owner);
        } else if (owner instanceof LinearLayout) {
            ((LinearLayout) owner).setVisibility(View.VISIBLE);
        }
        // Runs for every owner, after any owner-specific step.
        dialog.dismiss();
    }
}
