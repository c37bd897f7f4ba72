/*
 * Starts a billing purchase for one shop item when its button is clicked. The product details are
 * looked up by sku in ProductCatalog at click time, not at bind time. The purchase is launched
 * through BillingManager with the adapter's activity. If no details are loaded for the sku, the
 * click does nothing.
 */
package app.listing;

import android.view.View;

import com.android.billingclient.api.ProductDetails;
import com.telmevia.coloringbook.item.ShopItem;

import app.ads.BillingManager;
import app.ads.ProductCatalog;

public final class BuyItemClickListener implements View.OnClickListener {

    public final ShopAdapter.ItemViewHolder holder;
    public final ShopItem item;

    public BuyItemClickListener(ShopAdapter.ItemViewHolder holder, ShopItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The holder gives access to its adapter, whose activity hosts the purchase flow.
        ShopAdapter adapter = holder.adapter;
        String sku = item.getSku();
        ProductDetails productDetails = ProductCatalog.getInstance().findProductDetails(sku);
        if (productDetails != null) BillingManager.getInstance().launchPurchase(adapter.activity, productDetails);
    }
}
