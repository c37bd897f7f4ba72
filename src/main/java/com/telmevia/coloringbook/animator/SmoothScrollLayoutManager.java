/*
 * Horizontal linear layout manager whose smooth scrolls all go through SpeedScroller, so any
 * programmatic smooth scroll moves at that scroller's fixed per-pixel speed.
 */
package com.telmevia.coloringbook.animator;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SmoothScrollLayoutManager extends LinearLayoutManager {

	public SmoothScrollLayoutManager(Context context) {
		// Instances built in code are always horizontal and not reversed; the attribute
		// constructor below takes its orientation from the attributes instead.
		super(context, HORIZONTAL, false);
	}

	public SmoothScrollLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
		// A negative position is ignored and no scroll starts.
		if (position < 0) return;
		SpeedScroller scroller = new SpeedScroller(recyclerView.getContext());
		scroller.setTargetPosition(position);
		startSmoothScroll(scroller);
	}
}
