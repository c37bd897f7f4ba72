/*
 * Handles the share button on the finished-picture screen. A kind-1 click counts the action and
 * goes through the download button's permission check with request code 1, so the save-and-share
 * callback runs at once or after the permission answer.
 */
package com.applovin.impl.mediation.debugger.ui.testmode;

import android.view.View;

import com.telmevia.coloringbook.Completed;
import com.telmevia.coloringbook.Launcher;

import app.coloring.callbacks.SaveAndSharePermissionCallback;

/**
 * The app's click listeners (kind 1: Completed's share). Saves like the download button, then
 * shares.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ShareClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any other kind ignores the click.
        if (kind != 1) return;
        Completed completed = (Completed) target;
        Launcher.actionCount++;
        DownloadClickListener.requestStorage(completed, new SaveAndSharePermissionCallback(completed), 1);
    }
}
