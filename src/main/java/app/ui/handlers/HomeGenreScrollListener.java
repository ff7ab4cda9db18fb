/*
 * Loads more genres once the home genre scroll view reaches its bottom, keeping the genre fragment
 * whose loadGenres call does the loading.
 */
package app.ui.handlers;

import androidx.core.widget.NestedScrollView;

import com.valbelor.mp3player.mp4video.adapter.GenreListAdapter;
import com.valbelor.mp3player.mp4video.fragment.HomeGenresFragment;

public final class HomeGenreScrollListener implements GenreListAdapter.GenreListener, NestedScrollView.OnScrollChangeListener {
    public final HomeGenresFragment fragment;

    public HomeGenreScrollListener(HomeGenresFragment fragment, int mode) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The bottom is reached when scrollY equals content height minus viewport height: a 2000
        // px child in an 800 px view triggers only at exactly 1200.
        if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
            fragment.loadGenres();
        }
    }
}
