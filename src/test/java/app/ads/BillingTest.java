/*
 * Tests BillingManager against a BillingClient whose answers the test scripts through static
 * calls: answerUnpaid, setProductDetails and setPurchaseResult. Results reach the test as
 * PurchaseEntity events on the default EventBus, collected by onPurchaseResponse; per these tests,
 * code 1 is an empty product list, 2 the listed products, 4 a finished purchase and 5 an item
 * already owned. connect, product and storeReports are public static so the shop and premium
 * dialog tests build their store the same way.
 */
package app.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.telmevia.coloringbook.item.PurchaseEntity;
import com.telmevia.coloringbook.item.PurchaseItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import twice.kpop.coloring.paint.by.number.R;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    /**
     * Events in arrival order; setUp registers this object, and tearDown must unregister it or
     * later tests would keep feeding an old list.
     */
    private final List<PurchaseEntity> events = new ArrayList<>();
    private Activity activity;
    private BillingManager manager;

    @Subscribe
    public void onPurchaseResponse(PurchaseEntity event) {
        events.add(event);
    }

    /** An unpaid store, no cached products, and a client built and connected as BillingClientStarter does. */
    public static BillingManager connect(Context context) {
        BillingClient.answerUnpaid();
        // Nulling both singletons makes getInstance build a fresh manager and drops any product
        // list cached by another test.
        BillingManager.instance = null;
        ProductCatalog.instance = null;
        BillingManager manager = BillingManager.getInstance();
        // The client's listener is the manager's purchaseListener, so purchase flow results come
        // back to the manager.
        manager.billingClient = BillingClient.newBuilder(context.getApplicationContext())
                .setListener(manager.purchaseListener).enablePendingPurchases().build();
        manager.context = context.getApplicationContext();
        manager.billingClient.startConnection(new BillingConnectionListener());
        return manager;
    }

    @Before public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager = connect(activity);
        EventBus.getDefault().register(this);
    }

    @After public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    public static ProductDetails product(String id, String currency) throws Exception {
        // Every product carries formattedPrice 1.99, the label the shop and premium dialog tests
        // expect on their buttons.
        return new ProductDetails("{\"productId\":\"" + id + "\",\"oneTimePurchaseOfferDetails\":"
                + "{\"priceCurrencyCode\":\"" + currency + "\",\"formattedPrice\":\"1.99\"}}");
    }

    /** The store reports this purchase when a flow ends. */
    public static void storeReports(int code, String sku, int state, boolean acknowledged) throws Exception {
        // The token differs per sku, and state 1 marks a completed purchase while 4 is used for a
        // pending one.
        Purchase purchase = new Purchase("{\"productId\":\"" + sku + "\",\"purchaseState\":" + state
                + ",\"purchaseToken\":\"tok-" + sku + "\",\"acknowledged\":" + acknowledged + "}", "");
        // The scripted result is what the next purchase flow reports when it ends.
        BillingClient.setPurchaseResult(BillingResult.newBuilder().setResponseCode(code).build(),
                Collections.singletonList(purchase));
    }

    private void buy(String sku) throws Exception {
        manager.launchPurchase(activity, product(sku, "USD"));
        // Idling lets the flow end and any acknowledge or consume callback finish before events
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String boughtSku(PurchaseEntity event) {
        PurchaseItem item = (PurchaseItem) event.getParams();
        // Every finished purchase this file checks carries item state 0.
        assertEquals(0, item.getState());
        return item.getPurchase().getSkus().get(0);
    }

    /** Unpaid, the store lists nothing (code 1) and a purchase flow ends cancelled: no event. */
    @Test public void unpaidStoreAnswersNothingAndGrantsNothing() throws Exception {
        manager.queryProducts(ProductCatalog.buildProductIds());
        buy("premium");
        // One event in all: the query posts code 1 and the cancelled purchase posts nothing.
        assertEquals(1, events.size());
        assertEquals(1, events.get(0).getCode());
    }

    /** Products the store lists come back as code 2, only those asked for. */
    @Test public void productQueryPostsTheListedProducts() throws Exception {
        BillingClient.setProductDetails(List.of(product("hints_pack1", "USD"), product("other", "USD")));
        manager.queryProducts(ProductCatalog.buildProductIds());
        shadowOf(Looper.getMainLooper()).idle();
        List<?> details = (List<?>) events.get(0).getParams();
        assertEquals(2, events.get(0).getCode());
        // Only hints_pack1 is in the catalogue's ids, so other is dropped and one detail remains.
        assertEquals(1, details.size());
        ProductCatalog.getInstance().productDetails = (List<ProductDetails>) details;
        // findProductDetails returns the same object that was stored, not a copy.
        assertSame(details.get(0), ProductCatalog.getInstance().findProductDetails("hints_pack1"));
    }

    /** Premium is acknowledged, a hint pack consumed; each ends in code 4 with its purchase. */
    @Test public void purchasesAreAcknowledgedOrConsumed() throws Exception {
        storeReports(BillingClient.BillingResponseCode.OK, "premium", 1, false);
        buy("premium");
        // The hint pack is reported already acknowledged yet still finishes with code 4, as a
        // consumable it is consumed either way.
        storeReports(BillingClient.BillingResponseCode.OK, "hints_pack3", 1, true);
        buy("hints_pack3");
        assertEquals(2, events.size());
        assertEquals("premium", boughtSku(events.get(0)));
        assertEquals("hints_pack3", boughtSku(events.get(1)));
    }

    /** Premium already acknowledged and pending hint packs finish nothing; owned premium is code 5. */
    @Test public void acknowledgedOrPendingPurchasesFinishNothing() throws Exception {
        storeReports(BillingClient.BillingResponseCode.OK, "premium", 1, true);
        buy("premium");
        storeReports(BillingClient.BillingResponseCode.OK, "hints_pack1", 4, false);
        buy("hints_pack1");
        // Neither an acknowledged premium nor a pending pack posts an event.
        assertTrue(events.isEmpty());
        storeReports(BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED, "premium", 1, true);
        buy("premium");
        // Already owned premium is the first event, code 5.
        assertEquals(5, events.get(0).getCode());
    }

    /** Prices in reais are refused with a toast before any flow starts. */
    @Test public void brazilianPricesAreRefused() throws Exception {
        storeReports(BillingClient.BillingResponseCode.OK, "hints_pack1", 1, false);
        // A BRL price stops the launch before the flow, so the scripted OK purchase is never
        // reported.
        manager.launchPurchase(activity, product("hints_pack1", "BRL"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.isEmpty());
        assertEquals(activity.getString(R.string.pay_fail_br), ShadowToast.getTextOfLatestToast());
    }
}
