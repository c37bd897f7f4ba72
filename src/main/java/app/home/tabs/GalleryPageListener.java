/*
 * GalleryFragment attaches this listener to its category ViewPager. Swiping to a page, or picking
 * a tab linked through TabLayout, adds one to the shared action counter.
 */
package app.home.tabs;

import androidx.viewpager.widget.ViewPager;

import com.telmevia.coloringbook.Launcher;

/**
 * Only page selection counts, bumping Launcher.actionCount; scroll callbacks are ignored.
 */
public final class GalleryPageListener implements ViewPager.OnPageChangeListener {
 @Override
 public final void onPageSelected(int position) {
  Launcher.actionCount += 1L;
 }

 @Override
 public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
 }

 @Override
 public final void onPageScrollStateChanged(int state) {
 }
}
