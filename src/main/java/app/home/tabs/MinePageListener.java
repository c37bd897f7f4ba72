/*
 * Page listener for MineFragment's progress pager. Each page selection adds one to
 * Launcher.actionCount and reloads the native ad through the owner's loadAds. Scroll progress and
 * scroll state are ignored.
 */
package app.home.tabs;

import androidx.viewpager.widget.ViewPager;

import com.telmevia.coloringbook.Launcher;

public final class MinePageListener implements ViewPager.OnPageChangeListener {
 @Override
 public final void onPageSelected(int position) {
  Launcher.actionCount += 1L;
  this.owner.loadAds();
 }

 public final MineFragment owner;

 public MinePageListener(MineFragment fragment) {
  this.owner = fragment;
 }

 @Override
 public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
 }

 @Override
 public final void onPageScrollStateChanged(int state) {
 }
}
