/*
 * Progress tab. On first visibility it builds a ViewPager of progress pages inside contentView,
 * links the TabLayout, preloads a rewarded video and shows a native ad. Whenever it becomes
 * visible again, it reloads the ad and refreshes pages with depth 3. If page 2 is current, only
 * page 2 is refreshed; otherwise pages 0 and 1 are. The page listener also reloads the ad on each
 * page change.
 */
package app.home.tabs;

import android.coloring.tm.monetize.PackageUtils;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.privacysandbox.ads.adservices.java.internal.AdsConfig;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.ads.AdManager;
import app.listing.ProgressPagerAdapter;

import kotlinx.coroutines.f0_2;

import twice.kpop.coloring.paint.by.number.R;

public class MineFragment extends LazyLoadFragment {
 public ViewPager viewPager;
 public TabLayout tabLayout;
 public ProgressPagerAdapter pagerAdapter;
 /**
  * Set in onCreateView and read by onFirstVisible and loadAds, so both must run after the view
  * exists.
  */
 public View contentView;

 @Override
 public final void onFirstVisible() {
  this.viewPager = this.contentView.findViewById(R.id.frg_mine_viewpager);
  this.tabLayout = this.contentView.findViewById(R.id.frg_mine_tab_layout);
  this.pagerAdapter = new ProgressPagerAdapter(this.getChildFragmentManager(), this.getActivity());
  this.viewPager.setAdapter(this.pagerAdapter);
  this.viewPager.addOnPageChangeListener(new MinePageListener(this));
  // Keeps up to three pages on each side of the current one alive.
  this.viewPager.setOffscreenPageLimit(3);
  this.pagerAdapter.notifyDataSetChanged();
  this.tabLayout.setupWithViewPager(this.viewPager);
  if (!AdManager.isRewardVideoReady(AdsConfig.rewardedAdUnitIdAlt)) {
   AdManager.loadRewardVideo(this.getActivity(), AdsConfig.rewardedAdUnitIdAlt);
  }

  this.loadAds();
 }

 @Override
 public final void onVisibilityChanged(boolean isUserVisible) {
  if (isUserVisible) {
   this.loadAds();
   // When page 2 is showing, only that page is refreshed and the method returns. If the adapter is
   // null, it falls through to the second null check, which also does nothing.
   if (this.viewPager.getCurrentItem() == 2) {
    ProgressPagerAdapter pagerAdapter = this.pagerAdapter;
    if (pagerAdapter != null) {
     LazyLoadFragment page = (LazyLoadFragment)pagerAdapter.fragments.get(2);
     if (page != null) {
      page.onRefresh(3);
     }

     return;
    }
   }

   ProgressPagerAdapter pagerAdapter = this.pagerAdapter;
   if (pagerAdapter != null) {
    LazyLoadFragment firstFragment = (LazyLoadFragment)pagerAdapter.fragments.get(0);
    LazyLoadFragment secondFragment = (LazyLoadFragment)this.pagerAdapter.fragments.get(1);
    if (firstFragment != null) {
     firstFragment.onRefresh(3);
    }

    if (secondFragment != null) {
     secondFragment.onRefresh(3);
    }
   }
  }

 }

 @Override
 public final void onRefresh(int depth) {
 }

 public final void loadAds() {
  // The native ad is shown only when f0_2.U returns false for this context. The layout depends on
  // PackageUtils.isRussia. A layout without the ads_native container shows nothing.
  if (!f0_2.U(this.getContext())) {
   FrameLayout adContainer = this.contentView.findViewById(R.id.ads_native);
   if (adContainer != null) {
    int adLayout = PackageUtils.isRussia ? R.layout.yandex_browser_ad_unified : R.layout.browser_ad_unified;
    AdManager.showNativeAd(this.getActivity(), adContainer, adLayout, "pageMine");
   }
  }

 }

 @Override
 public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
  View view = inflater.inflate(R.layout.frg_mine, container, false);
  this.contentView = view;
  return view;
 }
}
