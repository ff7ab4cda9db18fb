/*
 * Reacts to taps in the home video list: a row tap opens the video playback destination for that
 * video, and the more-options tap passes the row view and the video to the fragment's options
 * menu.
 */
package app.ui.handlers;

import android.os.Bundle;
import android.view.View;

import app.media.Song;
import com.valbelor.mp3player.mp4video.R;
import com.valbelor.mp3player.mp4video.adapter.VideoListAdapter;
import com.valbelor.mp3player.mp4video.fragment.HomeVideoFragment;

public class HomeVideoItemListener implements VideoListAdapter.VideoItemListener {
    public final HomeVideoFragment fragment;

    public HomeVideoItemListener(HomeVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, Song media, int position) {
        Bundle bundle = new Bundle();
        // The id is passed as an int under "video_id", so the playback destination must read that
        // same key.
        bundle.putInt("video_id", media.id);
        fragment.activity.navigateWithArgs(R.id.nav_play_video, bundle);
    }

    @Override
    public void onItemMoreOptionClick(View itemView, Song media, int position) {
        fragment.showVideoOptionsMenu(itemView, media);
    }
}
