/*
 * Handles taps in the video list. A row tap plays the video. The more button shows the video
 * options popup, sends its clicks to an ActionHandler for the song and tints its last item red.
 */
package app.ui.handlers;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.valbelor.mp3player.mp4video.R;
import com.valbelor.mp3player.mp4video.adapter.VideoListAdapter;
import com.valbelor.mp3player.mp4video.fragment.VideoFragment;

import app.media.Song;
import app.util.MenuTintUtils;
import utils.ToastUtils;
import app.ui.ActionHandler;

public class VideoItemListener implements VideoListAdapter.VideoItemListener
{
    public final VideoFragment fragment;

    public VideoItemListener(final VideoFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemMoreOptionClick(View v, final Song song, int position)
    {
        final PopupMenu menu = ToastUtils.createPopupMenu(fragment.activity, R.menu.menu_video_option, v, R.style.Custom_PopupMenu);
        menu.show();

        // The video menu has no favourite entry, so unlike the song lists no metadata lookup
        // happens here.
        menu.setOnMenuItemClickListener(new ActionHandler(fragment, song));

        final int size = menu.getMenu().size();
        final MenuItem delete = menu.getMenu().getItem(size - 1);
        MenuTintUtils.tintMenuTitle(delete, R.color.gmc_color_red_500);
    }

    @Override
    public void onItemClick(View v, Song song, int position)
    {
        fragment.playVideo(song);
    }
}
