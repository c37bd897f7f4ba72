/*
 * Wraps one shared BillingClient to query in-app product details, start purchase flows and settle
 * purchase updates. The vip and premium products are acknowledged and every other product is
 * consumed. Results come back through ProductQueryListener, AcknowledgeListener and
 * ConsumeListener. Each of these posts a PurchaseEntity on the default EventBus, and ShopDialog
 * subscribes to those events.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.telmevia.coloringbook.item.PurchaseEntity;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import twice.kpop.coloring.paint.by.number.R;

import org.greenrobot.eventbus.EventBus;

public final class BillingManager {
    public static BillingManager instance;

    public Context context;
    public BillingClient billingClient;
    public final PurchasesUpdatedHandler purchaseListener = new PurchasesUpdatedHandler();

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static BillingManager getInstance() {
        if (instance == null) instance = new BillingManager();
        return instance;
    }

    /**
     * Builds one INAPP product entry per id and requests their details asynchronously, and
     * ProductQueryListener posts the outcome. While billingClient is null it returns without a
     * request, so no event is posted.
     */
    public final void queryProducts(ArrayList<String> productIds) {
        if (billingClient == null) { return; }
        ArrayList<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (String id : productIds)
            products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(id).setProductType(BillingClient.ProductType.INAPP).build());
        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(products).build();
        billingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductQueryListener(this));
    }

    /**
     * Starts the purchase flow for one product unless the network country is br or the price's
     * currency symbol is R$. In either of those cases it shows the pay_fail_br toast instead.
     */
    public final void launchPurchase(Activity activity, ProductDetails details) {
        if (details == null) { return; }
        // Stays empty when the offer details or the currency code cannot be read, because the
        // catch swallows the failure. In that case the country test alone decides.
        String currency = "";
        try {
            currency = Currency.getInstance(details.getOneTimePurchaseOfferDetails().getPriceCurrencyCode()).getSymbol();
        } catch (Exception ignored) {

        }

        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        String countryCode = tm.getNetworkCountryIso();
        // Either test alone blocks the flow: a price whose currency symbol renders as R$ is
        // blocked even on a network outside br.
        if (countryCode.equals("br") || currency.equalsIgnoreCase("R$")) {
            Toast.makeText(activity, activity.getResources().getString(R.string.pay_fail_br), Toast.LENGTH_SHORT).show();
        } else {
            // single-element immutable list of the product to buy
            ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList =
                    ImmutableList.of(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build());
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList).build();
            billingClient.launchBillingFlow(activity, billingFlowParams);
        }
    }

    /**
     * With an OK result, it walks every non-null purchase that has at least one sku and uses the
     * first sku to choose between acknowledging and consuming. ITEM_ALREADY_OWNED posts a
     * PurchaseEntity with code 5, and all other codes are ignored.
     */
    private final class PurchasesUpdatedHandler implements PurchasesUpdatedListener {

        @Override
        public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            int resp = billingResult.getResponseCode();
            if (resp == BillingClient.BillingResponseCode.OK && purchases != null) {
                for (Purchase purchase : purchases) {
                    if (purchase != null && !purchase.getSkus().isEmpty()) {
                        String sku = purchase.getSkus().get(0);
                        // The match is case-insensitive, so VIP or Premium also take the
                        // acknowledge path and are never consumed.
                        if (sku.equalsIgnoreCase("vip") || sku.equalsIgnoreCase("premium")) {
                            // permanent unlock: acknowledge only
                            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
                                AcknowledgePurchaseParams acknowledgePurchaseParams =
                                        AcknowledgePurchaseParams.newBuilder()
                                                .setPurchaseToken(purchase.getPurchaseToken())
                                                .build();
                                billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgeListener(BillingManager.this, purchase, sku));
                            }
                        } else {
                            // consumable
                            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                            ConsumeListener listener = new ConsumeListener(BillingManager.this, purchase, sku);
                            billingClient.consumeAsync(consumeParams, listener);
                        }
                    }
                }
            } else if (resp == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                EventBus.getDefault().post(new PurchaseEntity(5));
            }

        }
    }


}
