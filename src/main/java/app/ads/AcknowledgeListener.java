/*
 * Handles the reply to the acknowledgement request that BillingManager sends for the vip and
 * premium products. When the result is OK, it sends a pay_success analytics event with the product
 * id. It also posts a PurchaseEntity with code 4 on the default EventBus, wrapping the response
 * code and the purchase in a PurchaseItem.
 */
package app.ads;

import androidx.annotation.NonNull;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.telmevia.coloringbook.events.Analysis;
import com.telmevia.coloringbook.item.PurchaseEntity;
import com.telmevia.coloringbook.item.PurchaseItem;

import org.greenrobot.eventbus.EventBus;

public final class AcknowledgeListener implements AcknowledgePurchaseResponseListener {
    public final BillingManager manager;
    public final Purchase purchase;
    public final String sku;

    public AcknowledgeListener(BillingManager manager, Purchase purchase, String sku) {
        this.manager = manager;
        this.purchase = purchase;
        this.sku = sku;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
        int responseCode = billingResult.getResponseCode();
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            // An OK acknowledgement for a purchase in any state other than 1 produces no event and
            // no bus post.
            if (purchase.getPurchaseState() == 1) {
                Analysis.get().send("pay_success", sku);
                EventBus.getDefault().post(new PurchaseEntity(4, new PurchaseItem(billingResult.getResponseCode(), purchase)));
            }
        }
    }

}
