/*
 * Forwards a click on a home song row to the adapter's listener. Type 0 reports a click on the
 * row's more-options control, and any other type reports a plain item click. Both pass the song
 * and its row position. The listener is read when the click happens, and a null listener means
 * nothing happens.
 */
package app.ui.click;

import android.view.View;

import app.media.Song;

import com.valbelor.mp3player.mp4video.adapter.HomeSongListAdapter;

public final class HomeSongClickListener implements View.OnClickListener {
    /**
     * 0 means the more-options button; any other value means the whole row.
     */
    public final int type;
    public final HomeSongListAdapter adapter;
    public final int position;
    public final Song song;

    public HomeSongClickListener(HomeSongListAdapter homeSongListAdapter, Song song, int position, int type) {
        this.type = type;
        this.adapter = homeSongListAdapter;
        this.song = song;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                final HomeSongListAdapter.OnSongClickListener onSongClickListener = adapter.listener;
                if (onSongClickListener != null) {
                    // The row position is passed as it was when this listener was built, not
                    // re-read from the adapter at click time.
                    onSongClickListener.onMoreOptionClick(view, song, position);
                    return;
                }
                return;
            }
            default: {
                final HomeSongListAdapter.OnSongClickListener onSongClickListener = adapter.listener;
                if (onSongClickListener != null) {
                    onSongClickListener.onItemClick(view, song, position);
                    return;
                }
                return;
            }
        }
    }
}
