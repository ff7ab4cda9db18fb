/*
 * Pages more songs into the home song list as the user scrolls. Each scroll event checks whether
 * the last adapter item is visible and, unless a load is running or the end was reached, asks the
 * fragment to load more.
 */
package app.ui.handlers;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valbelor.mp3player.mp4video.fragment.HomeSongFragment;

public class HomeSongScrollListener extends RecyclerView.OnScrollListener {
    public final HomeSongFragment fragment;
    public final LinearLayoutManager layoutManager;

    public HomeSongScrollListener(HomeSongFragment fragment) {
        this.fragment = fragment;
        // The layout manager is read only once, here, so the recycler view must already have one;
        // if it has none, onScrolled does nothing.
        this.layoutManager = (LinearLayoutManager) fragment.recyclerViewSongList.getLayoutManager();
    }

    @Override
    public void onScrollStateChanged(RecyclerView view, int scrollState) {
        // ignore
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!fragment.isLoading && !fragment.hasReachedEnd) {
            if (layoutManager == null) return;

            // With 50 items, loading starts once position 49 is visible.
            if (layoutManager.findLastVisibleItemPosition() == fragment.songListAdapter.getItemCount() - 1) {
                fragment.loadMoreSongs();
            }
        }
    }
}
