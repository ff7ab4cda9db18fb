/*
 * Calls loadRecentSongs when the last adapter item is visible and the fragment's isLoading and
 * reachedEnd flags are both false.
 */
package app.ui.handlers;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valbelor.mp3player.mp4video.fragment.RecentlyFragment;

public class RecentlyScrollListener extends RecyclerView.OnScrollListener
{
    public final RecentlyFragment fragment;
    public final LinearLayoutManager layoutManager;

    public RecentlyScrollListener(RecentlyFragment fragment)
    {
        this.fragment = fragment;
        // The layout manager is captured only once; if the list has none yet, it stays null and no
        // further pages load. Example: with 30 items, the next page loads once position 29 shows.
        this.layoutManager = (LinearLayoutManager) fragment.recyclerViewSongList.getLayoutManager();
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState){}

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!fragment.isLoading && !fragment.reachedEnd && layoutManager != null && layoutManager.findLastVisibleItemPosition() == fragment.adapter.getItemCount() - 1) {
            fragment.loadRecentSongs();
        }
    }
}
