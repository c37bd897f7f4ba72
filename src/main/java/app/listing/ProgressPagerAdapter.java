/*
 * Pages between two UniversalListFragment lists, in-progress at position 0 and completed at
 * position 1, with titles taken from string resources. getItem builds a fresh fragment carrying
 * its position as the "index" argument and records it in fragments. destroyItem calls that
 * fragment's onDestroy and drops it from the map. instantiateItem keeps a queue of recent
 * fragments and calls onDestroyView on the oldest once three are held. getItemPosition returns a
 * fragment's index within fragments, or -1 when absent, which the pager reads as
 * POSITION_UNCHANGED.
 */
package app.listing;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.home.tabs.UniversalListFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import twice.kpop.coloring.paint.by.number.R;

public final class ProgressPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Keyed by page position; holds only fragments created through getItem and not yet destroyed.
     */
    public final SparseArray<Object>                        fragments        = new SparseArray<>();
    public final LinkedHashMap<Integer, String> titles         = new LinkedHashMap<>();
    public final Activity                        activity;
    // the most recently instantiated fragments, at most three are kept
    public final ArrayList<Fragment> activeFragments = new ArrayList<>();

    public ProgressPagerAdapter(@NonNull FragmentManager fm, FragmentActivity activity) {
        // Behavior 0 is BEHAVIOR_SET_USER_VISIBLE_HINT.
        super(fm, 0);
        this.activity = activity;
        titles.put(0, activity.getResources().getString(R.string.tag_in_progress));
        titles.put(1, activity.getResources().getString(R.string.tag_in_completed));
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new UniversalListFragment();

        final Bundle bundle = new Bundle();
        bundle.putInt("index", position);
        fragment.setArguments(bundle);
        fragments.append(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
        if (fragments.get(position) == null) return;
        final Object fragment = fragments.get(position);
        if (fragment instanceof UniversalListFragment) {
            ((UniversalListFragment) fragment).onDestroy();
        }
        fragments.remove(position);
    }

    @Override
    public int getCount() {
        // The page count is the number of titles, so adding a title adds a page.
        return titles.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return this.fragments.indexOfValue(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is padded with one space on each side.
        final String tabPage = " " + titles.get(position) + " ";
        return new SpannableStringBuilder(tabPage);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // On the fourth call, the first stored fragment is dropped and its onDestroyView is
        // called, leaving three.
        if (activeFragments.size() >= 3) {
            Fragment removedFragment = activeFragments.remove(0);
            removedFragment.onDestroyView();
        }
        activeFragments.add(fragment);
        return fragment;
    }
}
