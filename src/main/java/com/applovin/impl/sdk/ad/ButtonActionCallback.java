/*
 * Runs an action once a button's click animation ends, chosen by kind. Kind 2 goes back from
 * Completed. Kinds 4, 5 and 6 close a dialog, and for kinds 4 and 5 the dialog's listener is then
 * told cancel or confirm.
 */
package com.applovin.impl.sdk.ad;

import com.telmevia.coloringbook.Completed;

import app.dialog.ConfirmDialog;
import app.dialog.ExitGameDialog;
import app.dialog.WatchAdConfirmDialog;
import app.progress.ConfirmCancelListener;
import ui.ClickBinder;

/**
 * Click callbacks of the dialogs, told apart by kind. Kind 2: Completed's back button; kind 4:
 * ConfirmDialog's cancel; kind 5: ExitGameDialog's quit button; kind 6: WatchAdConfirmDialog's
 * cancel.
 */
public final class ButtonActionCallback implements ClickBinder.AnimationCallback {
    public final Object target;
    public final int kind;

    public ButtonActionCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClickAnimationEnd() {
        // A kind not in the switch, such as 1 or 3, does nothing.
        switch (kind) {
            case 2:
                ((Completed) target).onBackPressed();
                break;
            case 4: {
                ConfirmDialog dialog = (ConfirmDialog) target;
                // The listener is taken before dismiss so it is told only after the dialog has
                // closed. A null listener just closes the dialog.
                ConfirmCancelListener loader = dialog.loader;
                dialog.dismiss();
                if (loader != null) loader.onCancel();
                break;
            }
            case 5: {
                ExitGameDialog dialog = (ExitGameDialog) target;
                // Same order as kind 4, but the listener is told confirm, not cancel.
                ConfirmCancelListener loader = dialog.loader;
                dialog.dismiss();
                if (loader != null) loader.onConfirm();
                break;
            }
            case 6:
                ((WatchAdConfirmDialog) target).dismiss();
                break;
        }
    }
}
