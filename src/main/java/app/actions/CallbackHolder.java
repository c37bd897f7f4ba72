package app.actions;

import app.ads.ShopDialog;
import app.dialog.ExitGameDialog;
import app.dialog.RewardAdConfirmDialog;
import app.progress.ConfirmCancelListener;
import ui.ClickBinder;

/**
 * Click callbacks of the dialogs, told apart by kind. Kind 5: ExitGameDialog's cancel button;
 * kind 6: RewardAdConfirmDialog's button, which goes on to the video; kind 4: the gallery's
 * shop-closed listener.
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
        // Only kinds 5 and 6 act here. Kind 4 and any other kind do nothing on click.
        switch (kind) {
            case 5: {
                // The cast throws ClassCastException if target does not match kind.
                ExitGameDialog dialog = (ExitGameDialog) target;
                ConfirmCancelListener loader = dialog.loader;
                dialog.dismiss();
                if (loader != null) loader.onCancel();
                break;
            }
            case 6: {
                RewardAdConfirmDialog dialog = (RewardAdConfirmDialog) target;
                dialog.dismiss();
                if (dialog.confirmListener != null) dialog.confirmListener.onConfirm();
                break;
            }
        }
    }

    /**
     * The shop-closed event of kind 4. It does nothing for any kind.
     */
    @Override
    public void onClose() {
    }
}
