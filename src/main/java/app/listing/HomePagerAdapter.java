/*
 * Supplies the home screen's three tab fragments, gallery, mine and settings, in that fixed order.
 * The fragments are created once in the constructor and returned by every getItem call, so the
 * adapter always serves the same instances. setPrimaryItem keeps the currently shown one in
 * primaryFragment.
 */
package app.listing;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.home.tabs.GalleryFragment;
import app.home.tabs.LazyLoadFragment;
import app.home.tabs.MineFragment;
import app.home.tabs.SettingsFragment;

import java.util.ArrayList;

public final class HomePagerAdapter extends FragmentPagerAdapter {
    public final ArrayList<LazyLoadFragment> fragments = new ArrayList<>();
    public LazyLoadFragment primaryFragment;

    public HomePagerAdapter(FragmentManager fm) {
        super(fm);
        fragments.clear();
        fragments.add(new GalleryFragment());
        fragments.add(new MineFragment());
        fragments.add(new SettingsFragment());

    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }


    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The cast holds because every page comes from fragments, which holds only
        // LazyLoadFragment instances.
        if (this.primaryFragment != object) {
            this.primaryFragment = (LazyLoadFragment) object;
        }
        super.setPrimaryItem(container, position, object);
    }
}
