/*
 * Builds a grid page whose adapter depends on the "extra_index" argument. Index 0 fills an
 * ItemListAdapter with the first category's items; any other index fills a ThemesAdapter with the
 * filtered, ordered themes. Both adapters are created each time the view is built, with a cell
 * width derived from the screen width and AppConfig.spanCount. The fragment stays registered on
 * the EventBus from view creation until onDestroy, so purchase events delivered on the main thread
 * can redraw the category grid.
 */
package app.home.tabs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;
import com.telmevia.coloringbook.item.AllFactory;
import com.telmevia.coloringbook.item.PurchaseEntity;
import com.telmevia.coloringbook.item.PurchaseItem;
import com.telmevia.coloringbook.item.Themes;
import com.telmevia.coloringbook.item.ThemesFactory;

import app.listing.ItemListAdapter;
import app.listing.ItemSpacingDecoration;
import app.listing.ThemesAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.f0_2;

import org.greenrobot.eventbus.ThreadMode;

import config.AppConfig;

import util.Analytics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import twice.kpop.coloring.paint.by.number.R;

// Tab page showing either the first category's items (extra_index 0) or the themes list.
public class ThemesFragment extends LazyLoadFragment {

 // Handles purchase results: a completed "premium" purchase unlocks premium and redraws the category list.
 @Subscribe(threadMode = ThreadMode.MAIN)
 public void onPurchaseResponse(PurchaseEntity entity) {
  if (entity != null) {
   int operate = entity.getCode();
   // Code 4 carries a PurchaseItem. It acts only when the item state is 0, the Play Billing
   // purchase state is 1 (purchased) and the first SKU is "premium". Code 5 calls f0_2.d0 only
   // when f0_2.U is false. Other codes are ignored.
   if (operate == 4) {
    PurchaseItem purchaseItem = (PurchaseItem)entity.getParams();
    Purchase purchase = purchaseItem.getPurchase();
    String productId = (String)purchase.getSkus().get(0);
    if (purchaseItem.getState() == 0 && purchase.getPurchaseState() == 1 && productId.equals("premium")) {
     f0_2.d0(this.getContext());
     // Only the category adapter is redrawn; the themes grid is left as it was.
     RecyclerView.Adapter<?> adapter = this.categoryAdapter;
     if (adapter != null) {
      adapter.notifyDataSetChanged();
     }
    }
   } else if (operate == 5 && !f0_2.U(this.getContext())) {
    f0_2.d0(this.getContext());
   }
  }

 }

 // Drops this app's own entry, then orders tag 1 first, tag 2 next and the rest last.
 public final ArrayList filterThemes(List themes) {
  ArrayList result = new ArrayList();
  // Null or empty input gives an empty list. The package name is read from the context, so the
  // fragment must be attached. Order within each group follows the input, for example tags [3, 1,
  // 2, 1] give [1, 1, 2, 3].
  if (themes != null && !themes.isEmpty()) {
   ArrayList unexplored = new ArrayList();
   ArrayList partial = new ArrayList();
   ArrayList completed = new ArrayList();
   String ownPackage = this.getContext().getPackageName();
   Iterator iterator = themes.iterator();

   while(true) {
    Themes theme;
    do {
     if (!iterator.hasNext()) {
      result.addAll(unexplored);
      result.addAll(completed);
      result.addAll(partial);
      return result;
     }

     theme = (Themes)iterator.next();
    } while(ownPackage.equals(theme.getPackageName()));

    if (theme.getTag() == 2) {
     completed.add(theme);
    } else if (theme.getTag() == 1) {
     unexplored.add(theme);
    } else {
     partial.add(theme);
    }
   }
  } else {
   return result;
  }
 }

 /**
  * Value of the "extra_index" argument; 0 selects the category list.
  */
 public int index;
 /**
  * Cell width in pixels, passed to both adapters.
  */
 public int itemWidth;
 public RecyclerView recyclerView;
 public ItemListAdapter categoryAdapter;
 public ThemesAdapter themeAdapter;

 @Override
 public final void onAttach(Context context) {
  super.onAttach(context);
 }

 @Override
 public final void onDestroy() {
  super.onDestroy();
  // Pairs with the registration in onCreateView. Because unregistering happens only here, the
  // fragment keeps receiving events while its view is torn down and rebuilt.
  EventBus.getDefault().unregister(this);
 }

 @Override
 public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
  View rootView = inflater.inflate(R.layout.view_universal_list, container, false);
  // A page whose view is rebuilt is still registered from its first view.
  if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
  this.recyclerView = rootView.findViewById(R.id.frg_lib_recyclerview);
  GridLayoutManager gridLayoutManager = new GridLayoutManager(this.getContext(), AppConfig.spanCount);
  this.recyclerView.setLayoutManager(gridLayoutManager);
  this.recyclerView.setItemAnimator(null);
  // The arguments bundle must be set. Bundle.getInt returns 0 when the key is absent, which
  // selects the category list.
  this.index = this.getArguments().getInt("extra_index");
  // itemWidth = (totalWidth - spacing * spanCount) / spanCount, truncated. With 1074, 30 and 3:
  // (1074 - 90) / 3 = 328.
  int totalWidth = f0_2.screenWidth(this.getActivity()) - f0_2.dpToPx(this.getContext(), 6.0F);
  int spacingPx = f0_2.dpToPx(this.getContext(), 10.0F);
  int columns = AppConfig.spanCount;
  this.itemWidth = (totalWidth - spacingPx * columns) / columns;
  this.recyclerView.addItemDecoration(new ItemSpacingDecoration(Analytics.dpToPx(this.getContext(), 5.0F)));
  this.categoryAdapter = new ItemListAdapter(this.getActivity(), this.itemWidth);
  // Stable ids let RecyclerView match items across full notifyDataSetChanged redraws.
  this.categoryAdapter.setHasStableIds(true);
  this.themeAdapter = new ThemesAdapter(this.getActivity(), this.itemWidth);
  this.themeAdapter.setHasStableIds(true);
  if (this.index == 0) {
   this.categoryAdapter.bonusEnabled = false;
   List categories = AllFactory.getInstance().getCategories();
   // With no categories loaded, the adapter is attached empty.
   if (!categories.isEmpty()) {
    this.categoryAdapter.refreshItems(((AllFactory.Category)categories.get(0)).getDatas());
   }
   this.recyclerView.setAdapter(this.categoryAdapter);
  } else {
   ThemesAdapter themeAdapter = this.themeAdapter;
   ArrayList filtered = this.filterThemes(ThemesFactory.getInstance().getThemes());
   // The adapter's list is refilled in place and redrawn before the listener is set.
   ArrayList existing = themeAdapter.themes;
   existing.clear();
   existing.addAll(filtered);
   themeAdapter.notifyDataSetChanged();
   themeAdapter.listener = new ThemeSelectCallback(this);
   this.recyclerView.setAdapter(this.themeAdapter);
  }

  return rootView;
 }
}
