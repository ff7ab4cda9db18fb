/*
 * Supplies the six home pages to a ViewPager2: songs, albums, artists, genres, playlists and
 * videos, in that order. Each page fragment is created on demand and kept in the fragments array
 * at its position, so the array's slots stay null until a page has been created. The array length
 * also sets the page count.
 */
package app.ui.click;

import androidx.fragment.app.Fragment;

import com.valbelor.mp3player.mp4video.fragment.HomeAlbumFragment;
import com.valbelor.mp3player.mp4video.fragment.HomeArtistFragment;
import com.valbelor.mp3player.mp4video.fragment.HomeGenresFragment;
import com.valbelor.mp3player.mp4video.fragment.HomePlaylistFragment;
import com.valbelor.mp3player.mp4video.fragment.HomeSongFragment;
import com.valbelor.mp3player.mp4video.fragment.HomeVideoFragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * The home tabs' pages: songs, albums, artists, genres, playlists and videos. Page count is fixed at
 * six by the array length.
 */
public class HomePagerAdapter extends FragmentStateAdapter {
    /**
     * Indexed by page position. A slot is overwritten when the pager recreates that page, so it
     * holds the most recently created fragment.
     */
    public final Fragment[] fragments = new Fragment[6];

    public HomePagerAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    public Fragment createFragment(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = new HomeSongFragment();
                break;
            case 1:
                fragment = new HomeAlbumFragment();
                break;
            case 2:
                fragment = new HomeArtistFragment();
                break;
            case 3:
                fragment = new HomeGenresFragment();
                break;
            case 4:
                fragment = new HomePlaylistFragment();
                break;
            // Only position 5 reaches here, because the pager asks only for positions below
            // getItemCount().
            default:
                fragment = new HomeVideoFragment();
        }
        // Recording the fragment here lets other code reach the live page instance by index.
        fragments[position] = fragment;
        return fragment;
    }

    @Override
    public int getItemCount() {
        return fragments.length;
    }
}
