/*
 * A RecyclerView that swaps visibility with a separate empty view: when its adapter holds no items
 * the empty view is shown and the list is hidden, and the reverse otherwise. An observer
 * registered on each new adapter rechecks the count on changes, inserts and removes, and
 * setAdapter and setEmptyView recheck it directly.
 */
package com.telmevia.coloringbook.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class ArtRecycleView extends RecyclerView {
    public View emptyView;

    public ArtRecycleView(@Nullable Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    public final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public final void onChanged() {
            updateEmptyState();
        }

        @Override
        public final void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyState();
        }

        @Override
        public final void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyState();
        }
    };

    public final void updateEmptyState() {
        if (emptyView == null || getAdapter() == null)
            return;
        // For example, 0 items shows emptyView and hides this list, while 3 items hide emptyView
        // and show the list.
        boolean emptyViewVisible = getAdapter().getItemCount() == 0;
        emptyView.setVisibility(emptyViewVisible ? VISIBLE : GONE);
        setVisibility(emptyViewVisible ? GONE : VISIBLE);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter oldAdapter = this.getAdapter();

        if (oldAdapter != null) {
            // Detaches from the old adapter first so its later changes no longer toggle visibility
            // here.
            oldAdapter.unregisterAdapterDataObserver(observer);
        }

        super.setAdapter(adapter);

        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }

        updateEmptyState();
    }

    public void setEmptyView(View view) {
        this.emptyView = view;
        updateEmptyState();
    }
}
