/*
 * Links SongListAdapter item events to the song list fragment; the class holds the fragment and
 * overrides no adapter methods.
 */
package app.ui.handlers;

import com.valbelor.mp3player.mp4video.adapter.SongListAdapter;
import com.valbelor.mp3player.mp4video.fragment.SongListFragment;

public class SongListAdapterListener implements SongListAdapter.SongItemListener
{
    public final SongListFragment fragment;

    public SongListAdapterListener(final SongListFragment fragment)
    {
        this.fragment = fragment;
    }
}
