package app.listing;

import android.view.ViewGroup;

import androidx.fragment.app.a0_2;
import androidx.fragment.app.d0_2;

import fragments.BaseFragment;
import fragments.HomeFirstFragment;
import fragments.HomeSecondFragment;
import fragments.HomeThirdFragment;

import java.util.ArrayList;

/**
 * Home pager holding three fixed pages, in this order.
 */
public final class HomePagerAdapter extends d0_2 {
    public final ArrayList<BaseFragment> fragments = new ArrayList<>();
    public BaseFragment primaryFragment;

    public HomePagerAdapter(a0_2 fm) {
        super(fm);
        fragments.clear();
        fragments.add(new HomeFirstFragment());
        fragments.add(new HomeSecondFragment());
        fragments.add(new HomeThirdFragment());

    }

    @Override
    public int getCount() {
        return fragments.size();
    }


    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Remembers the page currently shown so other code can reach it through primaryFragment.
        if (this.primaryFragment != object) {
            this.primaryFragment = (BaseFragment) object;
        }
        super.setPrimaryItem(container, position, object);
    }
}
