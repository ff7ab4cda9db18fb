/*
 * Loads more songs for the add-to-playlist list as the user scrolls. Each scroll callback checks
 * the fragment's loading and end flags and calls loadSongs once the last adapter item is visible.
 */
package app.ui.handlers;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valbelor.mp3player.mp4video.fragment.AddSongToPlaylistFragment;

public class AddSongScrollListener extends RecyclerView.OnScrollListener
{
    public final AddSongToPlaylistFragment fragment;
    public final LinearLayoutManager layoutManager;

    public AddSongScrollListener(AddSongToPlaylistFragment fragment)
    {
        this.fragment = fragment;
        // The layout manager is read only here, so the list's layout manager must be set before
        // this listener is built; if it is null, no load is ever triggered.
        this.layoutManager = (LinearLayoutManager) fragment.recyclerViewSongList.getLayoutManager();
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState){}

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Example: with 20 items the target position is 19. With an empty adapter the target is
        // -1, which equals RecyclerView.NO_POSITION, so a scroll callback with nothing visible
        // also loads.
        if (!fragment.isLoading && !fragment.reachedEnd && layoutManager != null && layoutManager.findLastVisibleItemPosition() == fragment.adapter.getItemCount() - 1) {
            fragment.loadSongs();
        }
    }
}
