package com.applovin.impl.mediation.debugger.ui.testmode;

import android.Manifest;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.telmevia.coloringbook.Completed;
import com.telmevia.coloringbook.Launcher;

import app.coloring.callbacks.SavePermissionCallback;
import app.permission.PermissionCallback;
import util.Analytics;

/**
 * The app's click listeners (kind 2: Completed's download). The picture is saved once the storage
 * permission is there, asked for first where the system needs it (before Android 10).
 */
public final class DownloadClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public DownloadClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Only kind 2 is handled; any other kind does nothing.
        if (kind != 2) return;
        Completed completed = (Completed) target;
        Launcher.actionCount++;
        // Request code 0 means a plain save.
        requestStorage(completed, new SavePermissionCallback(completed), 0);
    }

    /**
     * Tells the callback when the permission is held; else asks for it, and Completed's
     * onRequestPermissionsResult goes on with the request code (0 save, 1 save and share).
     */
    public static void requestStorage(Completed completed, PermissionCallback callback, int requestCode) {
        // When the permission is already held, the callback runs now on this thread and no dialog
        // is shown.
        if (Analytics.hasPermission(completed)) {
            callback.onResult(true);
            return;
        }
        // The answer comes later in Completed.onRequestPermissionsResult; the callback passed here
        // is not called on this path.
        ActivityCompat.requestPermissions(completed, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
    }
}
