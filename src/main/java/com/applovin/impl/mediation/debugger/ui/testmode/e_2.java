package com.applovin.impl.mediation.debugger.ui.testmode;

import android.view.View;

import com.telmevia.coloringbook.Completed;
import com.telmevia.coloringbook.Launcher;

import app.coloring.callbacks.StorePermissionEnableCallback;

/**
 * The app's click listeners (kind 1: Completed's share). Saves like the download button, then
 * shares.
 */
public final class e_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public e_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind != 1) return;
        Completed completed = (Completed) target;
        Launcher.actionCount++;
        d_2.requestStorage(completed, new StorePermissionEnableCallback(completed), 1);
    }
}
