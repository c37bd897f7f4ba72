package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for Play Billing's BillingClient, which is not served. It connects, and answers as a
 * store where nothing is paid: no product details, and every purchase flow ends cancelled by the
 * user. Only a test's own call to {@link #setProductDetails} or {@link #setPurchaseResult} changes
 * what it answers; nothing in the app calls them. Answers arrive on the main looper, as the
 * library's do. A purchase it reported may be acknowledged or consumed once; other tokens are not
 * owned.
 */
public final class BillingClient {
    private static List<ProductDetails> storeProducts = Collections.emptyList();
    private static BillingResult purchaseResult = result(BillingResponseCode.USER_CANCELED);
    private static List<Purchase> purchases;
    private static final Set<String> ownedTokens = new HashSet<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean connected;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    /** Test hook: the products the store lists from now on. */
    public static void setProductDetails(List<ProductDetails> details) {
        storeProducts = details;
    }

    /** Test hook: what every purchase flow reports from now on. */
    public static void setPurchaseResult(BillingResult result, List<Purchase> reported) {
        purchaseResult = result;
        purchases = reported;
    }

    /** Test hook: back to a store where nothing is paid. */
    public static void answerUnpaid() {
        setProductDetails(Collections.emptyList());
        setPurchaseResult(result(BillingResponseCode.USER_CANCELED), null);
        ownedTokens.clear();
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    /**
     * The context is ignored.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener listener) {
        connected = true;
        mainHandler.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK)));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList)
            for (ProductDetails details : storeProducts)
                if (details.getProductId().equals(product.productId)) found.add(details);
        BillingResult answer = result(connected ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED);
        mainHandler.post(() -> listener.onProductDetailsResponse(answer, connected ? found : new ArrayList<>()));
    }

    /**
     * No purchase screen is shown and the activity and params are ignored, unlike Play Billing;
     * the stored result is reported instead.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!connected) return result(BillingResponseCode.SERVICE_DISCONNECTED);
        BillingResult answer = purchaseResult;
        List<Purchase> reported = purchases;
        if (answer.getResponseCode() == BillingResponseCode.OK && reported != null)
            for (Purchase purchase : reported) ownedTokens.add(purchase.getPurchaseToken());
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(answer, reported));
        return result(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        boolean owned = ownedTokens.contains(params.getPurchaseToken());
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(
                result(owned ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED)));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        String token = params.getPurchaseToken();
        boolean owned = ownedTokens.remove(token);
        mainHandler.post(() -> listener.onConsumeResponse(
                result(owned ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED), token));
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * No listener check here, unlike Play Billing, whose build throws without a purchases
         * listener.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public interface ProductType {
        String INAPP = "inapp";
    }

    public interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }
}
