/*
 * Smooth scroller with a constant speed scaled to screen density; SmoothScrollLayoutManager
 * creates one per smooth-scroll request.
 */
package com.telmevia.coloringbook.animator;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public
final class SpeedScroller
extends LinearSmoothScroller {

    public SpeedScroller(Context context) {
        super(context);
    }

    @Override
    public
    final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Milliseconds per pixel: 150 ms spread over one inch of pixels, so at 480 dpi each pixel
        // takes about 0.31 ms.
        return 150F / displayMetrics.densityDpi;
    }
}
