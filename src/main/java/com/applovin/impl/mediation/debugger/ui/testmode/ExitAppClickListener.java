package com.applovin.impl.mediation.debugger.ui.testmode;

import android.view.View;

import app.dialog.ExitAppDialog;
import app.system.AppState;

/**
 * Click handler the exit dialog gives its exit button (kind 3): it leaves the app as the dialog's
 * back key does.
 */
public final class ExitAppClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ExitAppClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The target must be an ExitAppDialog; any other object throws ClassCastException here.
        ExitAppDialog dialog = (ExitAppDialog) target;
        dialog.dismiss();
        // The dialog closes first, then the activities, and the process ends last with status -1.
        AppState.Closer.closeAll(dialog.activity);
        System.exit(-1);
    }
}
