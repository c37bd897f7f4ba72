/*
 * Opens a new PremiumDialog on the shop dialog's owner activity each time the premium button is
 * clicked.
 */
package app.ads;

import android.view.View;

import app.dialog.PremiumDialog;

public final class PremiumClickListener implements View.OnClickListener {
    public final ShopDialog dialog;

    public PremiumClickListener(ShopDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        new PremiumDialog(dialog.ownerActivity).show();
    }
}
