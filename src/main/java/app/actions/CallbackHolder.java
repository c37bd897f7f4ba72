package app.actions;

import app.ads.ShopDialog;
import app.dialog.RewardAdConfirmDialog;

import ui.ClickBinder;

/**
 * Callbacks of the dialogs, picked by kind: 1 closes a RewardAdConfirmDialog (its cancel button),
 * 6 closes it and runs its confirm listener (its action button); 4 is the gallery's shop-closed
 * listener.
 */
public final class CallbackHolder implements ClickBinder.AnimationCallback, ShopDialog.ShopDialogListener {
    public final Object target;
    public final int kind;

    public CallbackHolder(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClickAnimationEnd() {
        RewardAdConfirmDialog dialog = (RewardAdConfirmDialog) this.target;
        dialog.dismiss();
        if (kind == 6 && dialog.confirmListener != null) {
            dialog.confirmListener.onConfirm();
        }
    }

    @Override
    public void onClose() {
    }
}
