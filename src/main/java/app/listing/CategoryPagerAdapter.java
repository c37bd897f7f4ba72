/*
 * Drives a ViewPager of category pages, each a ThemesFragment told its position through the
 * "extra_index" argument. getItem and destroyItem keep the fragments map in step with the pages
 * the pager holds, and instantiateItem keeps a short list of the most recently instantiated
 * fragments. refreshFragments walks both to push fresh category and theme data into each
 * fragment's adapters. The page count follows the categories list, and getPageTitle turns each
 * category name into a tab label, mapping "All" and "Themes" to strings from a resource array.
 */
package app.listing;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.home.tabs.ThemesFragment;

import com.telmevia.coloringbook.item.AllFactory;
import com.telmevia.coloringbook.item.ThemesFactory;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import twice.kpop.coloring.paint.by.number.R;

public final class CategoryPagerAdapter extends FragmentStatePagerAdapter {
    public final Activity activity;
    /**
     * Live fragments keyed by page position, added in getItem and removed in destroyItem.
     */
    public final SparseArray<Object> fragments = new SparseArray<>();
    public final ArrayList recentFragments = new ArrayList();
    public final ArrayList categories = new ArrayList();
    /**
     * Maps raw category names to display labels; only "All" and "Themes" are mapped here.
     */
    public final HashMap titles = new HashMap();

    public CategoryPagerAdapter(FragmentManager fragmentManager, FragmentActivity activity) {
        super(fragmentManager, 0);
        this.activity = activity;
        // The categories array needs at least two entries: the first labels "All" and the second
        // labels "Themes".
        String[] categoryNames = activity.getResources().getStringArray(R.array.categories);
        this.titles.put("All", categoryNames[0]);
        this.titles.put("Themes", categoryNames[1]);
    }

    @Override
    @NonNull
    public final Fragment getItem(int i) {
        ThemesFragment frg = new ThemesFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_index", i);
        frg.setArguments(bundle);
        this.fragments.append(i, frg);
        return frg;
    }

    public final void refreshFragments() {
        // The pager-wide notifyDataSetChanged runs only while recentFragments is empty, as it is
        // before the first instantiateItem call.
        if (this.recentFragments.size() == 0) {
            notifyDataSetChanged();
        }
        for (int i = 0; i < this.fragments.size(); i++) {
            // The cast holds because getItem only ever stores ThemesFragment.
            ThemesFragment fragment = (ThemesFragment) this.fragments.get(this.fragments.keyAt(i));
            if (fragment.categoryAdapter != null) {
                // With no categories, the adapter keeps its old items and is only redrawn.
                List<AllFactory.Category> categoryList = AllFactory.getInstance().getCategories();
                if (!categoryList.isEmpty()) {
                    fragment.categoryAdapter.refreshItems(categoryList.get(0).getDatas());
                }
                fragment.categoryAdapter.notifyDataSetChanged();
            }
            ThemesAdapter themeListAdapter = fragment.themeAdapter;
            if (themeListAdapter != null) {
                // The theme list is replaced in place, so the adapter keeps its own list object.
                ArrayList themeItems = fragment.filterThemes(ThemesFactory.getInstance().getThemes());
                ArrayList adapterItems = themeListAdapter.themes;
                adapterItems.clear();
                adapterItems.addAll(themeItems);
                themeListAdapter.notifyDataSetChanged();
                fragment.themeAdapter.notifyDataSetChanged();
            }
        }

        // Recently instantiated fragments get one more category redraw, including any that are no
        // longer in the position map.
        for (int i = 0; i < this.recentFragments.size(); i++) {
            Object recent = this.recentFragments.get(i);
            if (recent instanceof ThemesFragment) {
                ThemesFragment fragment = (ThemesFragment) recent;
                RecyclerView.Adapter adapter = fragment.categoryAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        super.destroyItem(viewGroup, i, obj);
        // Removes by position, the same key that getItem used.
        this.fragments.remove(i);
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final int getCount() {
        return this.categories.size();
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final int getItemPosition(Object obj) {
        // The lookup is by identity. A fragment that is not held gives -1, which ViewPager reads
        // as POSITION_UNCHANGED.
        return this.fragments.indexOfValue(obj);
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final CharSequence getPageTitle(int i) {
        String tabTitle;
        try {
            // An empty list, a null entry or an i past the end gives "None". With two categories,
            // i = 2 fails because 2 < 3.
            if (this.categories.size() == 0 || this.categories.size() < i + 1 || this.categories.get(i) == null) {
                return "None";
            }
            tabTitle = ((AllFactory.Category) this.categories.get(i)).getName();
            try {
                if (this.titles.containsKey(tabTitle)) {
                    tabTitle = (String) this.titles.get(tabTitle);
                }
            } catch (Exception e) {
                e.printStackTrace();
                tabTitle = "All";
            }
        } catch (Exception e) {
            e.printStackTrace();
            tabTitle = "All";
        }
        // Only the leading space stays at normal size. For example, " Themes " has length 8 and is
        // enlarged 1.2 times from index 1 to 8.
        SpannableStringBuilder label = new SpannableStringBuilder(" " + tabTitle + " ");
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.2f);
        label.setSpan(sizeSpan, 1, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return label;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    @NonNull
    public final Object instantiateItem(@NonNull ViewGroup viewGroup, int i) {
        Fragment fragment = (Fragment) super.instantiateItem(viewGroup, i);
        // At three entries the oldest is dropped before adding, so at most three are kept.
        if (this.recentFragments.size() >= 3) {
            this.recentFragments.remove(0);
        }
        this.recentFragments.add(fragment);
        return fragment;
    }
}
