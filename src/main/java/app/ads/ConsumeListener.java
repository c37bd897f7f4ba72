/*
 * Handles the reply to a consume request that BillingManager makes for any product other than vip
 * or premium; non-OK results are ignored. For an OK result with a purchase in state 1, it sends
 * pay_success and calls f0_2.d0 with the manager's context when the sku is exactly premium. It
 * then posts a PurchaseEntity with code 4 holding a PurchaseItem built with 0.
 */
package app.ads;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.telmevia.coloringbook.events.Analysis;
import com.telmevia.coloringbook.item.PurchaseEntity;
import com.telmevia.coloringbook.item.PurchaseItem;

import kotlinx.coroutines.f0_2;

import org.greenrobot.eventbus.EventBus;

public final class ConsumeListener implements ConsumeResponseListener {
    public final BillingManager manager;
    public final Purchase purchase;
    public final String sku;

    public ConsumeListener(BillingManager manager, Purchase purchase, String sku) {
        this.manager = manager;
        this.purchase = purchase;
        this.sku = sku;
    }

    @Override
    public final void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        int responseCode = billingResult.getResponseCode();

        if (responseCode == BillingClient.BillingResponseCode.OK) {
            PurchaseItem purchaseItem = new PurchaseItem(0, purchase);
            if (purchase.getPurchaseState() == 1) {
                Analysis.get().send("pay_success", sku);
                if (sku.equals("premium")) {
                    f0_2.d0(manager.context);
                }
                EventBus.getDefault().post(new PurchaseEntity(4, purchaseItem));
            } else {
                // For example, a purchase in state 2 with sku pack1 sends the exc event
                // "PurchaseState ERR:2,pack1".
                Analysis.get().send("exc", "PurchaseState ERR:" + purchase.getPurchaseState() + "," + sku);
            }
        }
    }
}
