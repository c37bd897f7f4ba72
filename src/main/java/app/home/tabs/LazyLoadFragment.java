package app.home.tabs;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Base for pager pages: onFirstVisible runs once per view, always before the first
 * onVisibilityChanged(true), and only after a view exists.
 */
public class LazyLoadFragment extends Fragment {
  public boolean isUserVisible;
  public boolean keepRootView;
  public boolean needsFirstLoad;
  public View rootView;

  public void onFirstVisible() {}

  public void onVisibilityChanged(boolean isVisible) {}

  public void onRefresh(int depth) {}

  @Override
  public void onCreate(Bundle savedInstanceState) {
   super.onCreate(savedInstanceState);
   this.needsFirstLoad = true;
   this.isUserVisible = false;
   this.rootView = null;
   this.keepRootView = true;
  }

  @Override
  public void onDestroy() {
   super.onDestroy();
   // All state is reset here, so a later onCreate starts a new first load.
   this.needsFirstLoad = true;
   this.isUserVisible = false;
   this.rootView = null;
   this.keepRootView = true;
  }

  @Override
  public void onDestroyView() {
   super.onDestroyView();
   // A view built again later is recorded and gets its own first load.
   this.rootView = null;
   this.needsFirstLoad = true;
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
   // Only the first view since onDestroyView is recorded, and with keepRootView true super
   // receives it.
   if (this.rootView == null) {
    this.rootView = view;
    if (this.getUserVisibleHint()) {
     if (this.needsFirstLoad) {
      this.onFirstVisible();
      this.needsFirstLoad = false;
     }

     this.onVisibilityChanged(true);
     this.isUserVisible = true;
    }
   }

   super.onViewCreated(this.keepRootView ? this.rootView : view, savedInstanceState);
  }

  @Override
  public final void setUserVisibleHint(boolean isVisible) {
   // Hints that arrive before the view exists are ignored here; onViewCreated reads
   // getUserVisibleHint instead.
   super.setUserVisibleHint(isVisible);
   if (this.rootView != null) {
    if (this.needsFirstLoad && isVisible) {
     this.onFirstVisible();
     this.needsFirstLoad = false;
    }

    if (isVisible) {
     this.onVisibilityChanged(true);
     this.isUserVisible = true;
    } else if (isUserVisible) {
     this.isUserVisible = false;
     this.onVisibilityChanged(false);
    }
   }
  }

}
