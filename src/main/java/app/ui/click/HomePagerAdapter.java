package app.ui.click;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * Page count is fixed at six by the array length.
 */
public class HomePagerAdapter extends FragmentStateAdapter {
    public final Fragment[] fragments = new Fragment[6];

    public HomePagerAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    public Fragment createFragment(int position) {
        // Always returns null here, so the pager gets no fragment from this method.
        return null;
    }

    @Override
    public int getItemCount() {
        return fragments.length;
    }
}
