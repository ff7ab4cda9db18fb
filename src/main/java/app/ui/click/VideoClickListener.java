/*
 * Forwards clicks on a video row to the adapter's item listener. Type 0 reports the more-options
 * control and any other type reports a plain item click, each with the song and row position. The
 * listener is read on every click, and when it is null the click is ignored.
 */
package app.ui.click;

import android.view.View;

import app.media.Song;

import com.valbelor.mp3player.mp4video.adapter.VideoListAdapter;

public final class VideoClickListener implements View.OnClickListener {
    /**
     * 0 means the more-options control; every other value means a plain item click.
     */
    public final int type;
    public final VideoListAdapter adapter;
    public final int position;
    public final Song song;

    public VideoClickListener(VideoListAdapter videoListAdapter, Song song, int position, int type) {
        this.type = type;
        this.adapter = videoListAdapter;
        this.song = song;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                final VideoListAdapter.VideoItemListener videoItemListener = adapter.itemListener;
                if (videoItemListener != null) {
                    // The position is the one captured when the listener was created.
                    videoItemListener.onItemMoreOptionClick(view, song, position);
                    return;
                }
                return;
            }
            default: {
                final VideoListAdapter.VideoItemListener videoItemListener = adapter.itemListener;
                if (videoItemListener != null) {
                    videoItemListener.onItemClick(view, song, position);
                    return;
                }
                return;
            }
        }
    }
}
