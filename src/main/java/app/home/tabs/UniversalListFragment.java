/*
 * Progress list page. The "index" argument picks in-progress art (0) or completed art (any other
 * value). onCreateView only inflates the layout. The grid, empty view and adapter are built on
 * first visibility. After that, reloadList refills the adapter from ArtUtils on every onRefresh,
 * and on resume while refresh flag 3 is raised.
 */
package app.home.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.telmevia.coloringbook.widget.ArtRecycleView;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.f0_2;

import data.ArtUtils;


import app.listing.ArtListAdapter;
import app.listing.ItemSpacingDecoration;

import util.Analytics;
import util.TabRefreshFlags;

import twice.kpop.coloring.paint.by.number.R;

public class UniversalListFragment extends LazyLoadFragment {
 public ArtListAdapter adapter;
 public ArtRecycleView recyclerView;
 public View contentView;
 /**
  * Read from the "index" argument. A value of 0 is also what makes ArtListAdapter's third
  * constructor argument true.
  */
 public int listType = 0;

 @Override
 public final void onFirstVisible() {
  View root = this.contentView;
  this.recyclerView = root.findViewById(R.id.frg_universal_list);
  // Three columns on tablets, two otherwise. Cell width uses the same formula as ThemesFragment:
  // with 1074 px usable and 30 px spacing on a phone, (1074 - 60) / 2 = 507.
  int columns = Analytics.isTablet(this.getContext()) ? 3 : 2;
  GridLayoutManager gridLayoutManager = new GridLayoutManager(this.getContext(), columns);
  this.recyclerView.setLayoutManager(gridLayoutManager);
  this.recyclerView.setEmptyView(root.findViewById(R.id.empty_view));
  root.findViewById(R.id.color_now).setOnClickListener(new ColorNowClickListener());
  int totalWidth = f0_2.screenWidth(this.getActivity()) - f0_2.dpToPx(this.getContext(), 6.0F);
  int spacingPx = f0_2.dpToPx(this.getContext(), 10.0F);
  int itemWidth = (totalWidth - spacingPx * columns) / columns;
  this.recyclerView.addItemDecoration(new ItemSpacingDecoration(Analytics.dpToPx(this.getContext(), 5.0F)));
  this.adapter = new ArtListAdapter(this.getActivity(), itemWidth, this.listType == 0);
  this.adapter.setHasStableIds(true);
  this.recyclerView.setAdapter(this.adapter);
  this.adapter.notifyDataSetChanged();
  this.reloadList();
 }

 @Override
 public final void onVisibilityChanged(boolean isUserVisible) {
 }

 @Override
 public final void onRefresh(int depth) {
  this.reloadList();
 }

 public final void reloadList() {
  // Returns early until onFirstVisible has built the list, so refreshes and resumes before first
  // visibility do nothing.
  if (this.recyclerView == null) {
   return;
  }
  List dataList;
  if (this.listType == 0) {
   // With no open store, both list types come back empty.
   if (ArtUtils.boxStore == null) {
    dataList = new ArrayList();
   } else {
    dataList = ArtUtils.findArtsByStatus("inprogress");
   }
  } else if (ArtUtils.boxStore == null) {
   dataList = new ArrayList();
  } else {
   dataList = ArtUtils.findArtsByStatus("completed");
  }

  // Each reload replaces the whole list with the current query result.
  ArtListAdapter adapter = this.adapter;
  List existing = adapter.arts;
  existing.clear();
  existing.addAll(dataList);
  adapter.notifyDataSetChanged();
  this.adapter.notifyDataSetChanged();
  this.recyclerView.setAdapter(this.adapter);
 }

 @Override
 public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
  this.contentView = inflater.inflate(R.layout.frg_universal_list_refresh, container, false);
  this.listType = this.getArguments().getInt("index");
  return this.contentView;
 }

 @Override
 public final void onDestroyView() {
  super.onDestroyView();
 }

 @Override
 public final void onResume() {
  super.onResume();
  // Reloads only while refresh flag 3 is raised. A resume before first visibility still does
  // nothing, because reloadList checks recyclerView.
  if (TabRefreshFlags.isRefreshNeeded(3)) {
   this.reloadList();
  }

 }
}
