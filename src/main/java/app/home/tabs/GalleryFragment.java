/*
 * Gallery tab with three parts: a looping image banner fed by BannerFactory, a pulsing shop
 * button, and a ViewPager of category pages ("All", "Themes") linked to a TabLayout. onCreateView
 * builds all of it. onRefresh and onResume ask the pager adapter to refresh its pages. The banner
 * starts in onResume, stops in onStop and is destroyed with the view. After that, tabAdapter is
 * null, so pager refreshes are skipped until the view is rebuilt.
 */
package app.home.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.telmevia.coloringbook.item.AllFactory;
import com.telmevia.coloringbook.item.BannerFactory;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import app.listing.CategoryPagerAdapter;

import java.util.ArrayList;

import util.TabRefreshFlags;
import app.util.PulseAnimator;

import twice.kpop.coloring.paint.by.number.R;

public class GalleryFragment extends LazyLoadFragment {
 /**
  * Set only by onRefresh. onCreateView fills the categories without setting it, so the first depth
  * 1 or 2 refresh always rebuilds the list once.
  */
 public boolean categoriesLoaded = false;

 public Banner banner;
 public ViewPager viewPager;
 public BannerAdapter bannerAdapter;
 public CategoryPagerAdapter tabAdapter;

 /**
  * Each call builds a fresh two-entry list: "All" at index 0 and "Themes" at index 1, even though
  * "Themes" is created first.
  */
 public static ArrayList buildCategories() {
  ArrayList categories = new ArrayList();
  AllFactory.Category themesCategory = new AllFactory.Category();
  themesCategory.setName("Themes");
  AllFactory.Category allCategory = new AllFactory.Category();
  allCategory.setName("All");
  categories.add(allCategory);
  categories.add(themesCategory);
  return categories;
 }

 @Override
 public final void onRefresh(int depth) {
  RecyclerView.Adapter refreshTarget;
  if (depth == 0) {
   refreshTarget = this.bannerAdapter;
   if (refreshTarget != null) {
    refreshTarget.notifyDataSetChanged();
   }
  } else if (depth == 1 || depth == 2) {
   if (this.tabAdapter == null) {
    return;
   }

   if (!this.categoriesLoaded) {
    CategoryPagerAdapter pagerAdapter = this.tabAdapter;
    ArrayList categories = buildCategories();
    // The adapter's own list is cleared and refilled in place, so the adapter keeps the same list
    // object.
    ArrayList existing = pagerAdapter.categories;
    existing.clear();
    existing.addAll(categories);
    this.tabAdapter.notifyDataSetChanged();
    this.categoriesLoaded = true;
   }

   CategoryPagerAdapter pagerAdapter = this.tabAdapter;
   if (pagerAdapter != null) {
    pagerAdapter.refreshFragments();
   }
  }

 }

 @Override
 public final void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
 }

 @Override
 public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
  View root = inflater.inflate(R.layout.frg_gallery, container, false);
  this.banner = root.findViewById(R.id.banner);
  ImageView shopButton = root.findViewById(R.id.shop);
  shopButton.setVisibility(View.VISIBLE);
  shopButton.setOnClickListener(new ShopClickListener(this, shopButton));
  // The pulse keeps running until a tap, when ShopClickListener clears the animation.
  PulseAnimator.animate(5000, shopButton);
  this.bannerAdapter = new BannerAdapter(this, BannerFactory.getInstance().getDatas());
  Banner galleryBanner = this.banner;
  galleryBanner.setAdapter(this.bannerAdapter);
  this.bannerAdapter.notifyDataSetChanged();
  // Ties the banner to this fragment's lifecycle, loops every 6000 ms with 800 ms scrolls, and
  // uses a circle indicator whose selected dot is 20 wide and white.
  galleryBanner.addBannerLifecycleObserver(this).setLoopTime(6000L).setScrollTime(800).setIndicator(new CircleIndicator(this.getContext())).setIndicatorSelectedWidth(20).setIndicatorSelectedColorRes(R.color.white);
  this.viewPager = root.findViewById(R.id.lib_viewpager);
  this.tabAdapter = new CategoryPagerAdapter(this.getChildFragmentManager(), this.getActivity());
  this.viewPager.setAdapter(this.tabAdapter);
  this.viewPager.addOnPageChangeListener(new GalleryPageListener());
  CategoryPagerAdapter categoryAdapter = this.tabAdapter;
  ArrayList categoryList = buildCategories();
  ArrayList cached = categoryAdapter.categories;
  cached.clear();
  cached.addAll(categoryList);
  this.tabAdapter.notifyDataSetChanged();
  TabLayout tabLayout = root.findViewById(R.id.lib_cate_tl);
  tabLayout.setupWithViewPager(this.viewPager);
  return root;
 }

 @Override
 public final void onDestroy() {
  super.onDestroy();
 }

 @Override
 public final void onDestroyView() {
  super.onDestroyView();
  Banner galleryBanner = this.banner;
  if (galleryBanner != null) {
   galleryBanner.destroy();
  }

  // With the adapter dropped, later onRefresh and onResume page refreshes are no-ops.
  this.tabAdapter = null;

 }

 @Override
 public final void onResume() {
  super.onResume();
  // Pages refresh only while refresh flag 1 is raised; HideColoredSwitchListener raises it.
  if (TabRefreshFlags.isRefreshNeeded(1)) {
   CategoryPagerAdapter pagerAdapter = this.tabAdapter;
   if (pagerAdapter != null) {
    pagerAdapter.refreshFragments();
   }
  }

  Banner galleryBanner = this.banner;
  if (galleryBanner != null) {
   galleryBanner.start();
  }

 }

 @Override
 public final void onStop() {
  super.onStop();
  Banner galleryBanner = this.banner;
  if (galleryBanner != null) {
   galleryBanner.stop();
  }

 }
}
