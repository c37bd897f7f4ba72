/*
 * Posts a PurchaseEntity on the default EventBus for each product-details reply. A non-empty list
 * is posted with code 2 and carries the list, and anything else is posted with code 1.
 */
package app.ads;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.telmevia.coloringbook.item.PurchaseEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public final class ProductQueryListener implements ProductDetailsResponseListener {
    public final BillingManager manager;

    public ProductQueryListener(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetails) {
        // The billing result code is never read, so an error and an empty result both end up as
        // code 1.
        if (productDetails != null && !productDetails.isEmpty()) {
            EventBus.getDefault().post(new PurchaseEntity(2, productDetails));
        } else {
            EventBus.getDefault().post(new PurchaseEntity(1));
        }
    }
}
