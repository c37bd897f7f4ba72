/*
 * When the close button's click animation ends, notifies the dialog's listener if one is set, then
 * dismisses the dialog.
 */
package app.ads;

import ui.ClickBinder;

public final class DismissCallback implements ClickBinder.AnimationCallback {
    public final ShopDialog dialog;

    public DismissCallback(ShopDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClickAnimationEnd() {
        if (dialog.listener != null) {
            dialog.listener.onClose();
        }
        dialog.dismiss();
    }

}
