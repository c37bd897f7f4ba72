package com.applovin.impl;

import com.telmevia.coloringbook.Completed;
import com.telmevia.coloringbook.Views.OilPaintImageView;

import java.util.concurrent.Executors;

import app.coloring.callbacks.CompletedPersistTask;
import app.coloring.callbacks.CompletionCallback;
import listeners.LoadListener;

/**
 * The app's load callbacks (kind 3: Completed's preview). Once the finished picture is loaded the
 * replay paints it colour by colour in the saved palette order; a load to retry renders again.
 */
public final class CompletedPreviewListener implements LoadListener {
    public final Object target;
    public final String filledIds;
    public final String allSortColor;
    public final int kind;

    public CompletedPreviewListener(Object target, String filledIds, String allSortColor, int kind) {
        this.target = target;
        this.filledIds = filledIds;
        this.allSortColor = allSortColor;
        this.kind = kind;
    }

    @Override
    public void onLoaded(int result) {
        // Only kind 3 is handled; any other kind does nothing.
        if (kind != 3) return;
        Completed completed = (Completed) target;
        OilPaintImageView preview = completed.paintPreview;
        // Stops here once the activity is finishing or its preview is gone.
        if (preview == null || completed.isFinishing()) return;
        // -1 means a retry: the persist task runs on a new single-thread executor.
        if (result == -1) {
            Executors.newSingleThreadExecutor().submit(new CompletedPersistTask(completed));
        } else if (result >= 0 && preview.imageDrawable != null) {
            preview.setAllSortColors(allSortColor);
            preview.setAutoPlayListener(new CompletionCallback(completed));
            // The colours and listener are set first, so the replay uses them from its first step.
            preview.imageDrawable.startAnimation(false);
        }
    }
}
