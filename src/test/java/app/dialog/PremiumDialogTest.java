/*
 * Tests PremiumDialog's buy flow on top of BillingTest's scripted store: openAndBuy shows the
 * dialog, lets its product query answer, clicks buyButton and idles again, after which each test
 * checks the price label, the toast, f0_2.U and whether the dialog is still open. A listed premium
 * with an OK report is granted and closes the dialog, an already owned one is restored, and an
 * unlisted or unreported one leaves it open.
 */
package app.dialog;

import static app.ads.BillingTest.product;
import static app.ads.BillingTest.storeReports;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import app.ads.BillingTest;

import com.android.billingclient.api.BillingClient;

import java.util.List;

import kotlinx.coroutines.f0_2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import twice.kpop.coloring.paint.by.number.R;

@RunWith(RobolectricTestRunner.class)
public class PremiumDialogTest {
    private Activity activity;
    private PremiumDialog dialog;

    @Before public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        BillingTest.connect(activity);
    }

    @After public void tearDown() {
        if (dialog.isShowing()) dialog.dismiss();
    }

    private void openAndBuy() {
        dialog = new PremiumDialog(activity);
        dialog.show();
        // Idling before the click lets the product query answer arrive first.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.buyButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A premium purchase the store reports is acknowledged, grants premium and closes the dialog. */
    @Test public void boughtPremiumIsGranted() throws Exception {
        BillingClient.setProductDetails(List.of(product("premium", "USD")));
        storeReports(BillingClient.BillingResponseCode.OK, "premium", 1, false);
        openAndBuy();
        // The label is the formattedPrice set by BillingTest.product.
        assertEquals("1.99", dialog.priceLabel.getText().toString());
        assertTrue(f0_2.U(activity));
        assertEquals(activity.getString(R.string.buy_success), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    /** Unpaid, the empty product query shows the connection failure and buying grants nothing. */
    @Test public void unpaidStoreGrantsNothing() {
        openAndBuy();
        // With nothing listed, the dialog shows the connection failure toast and stays open.
        assertEquals(activity.getString(R.string.gp_connection_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(f0_2.U(activity));
        assertTrue(dialog.isShowing());
    }

    /** A listed premium whose purchase ends cancelled leaves the dialog open and grants nothing. */
    @Test public void cancelledPurchaseGrantsNothing() throws Exception {
        BillingClient.setProductDetails(List.of(product("premium", "USD")));
        // Listed but no purchase scripted, so the flow ends cancelled.
        openAndBuy();
        assertFalse(f0_2.U(activity));
        assertTrue(dialog.isShowing());
    }

    /** Premium the store says is already owned is restored. */
    @Test public void ownedPremiumIsRestored() throws Exception {
        BillingClient.setProductDetails(List.of(product("premium", "USD")));
        // Already owned with acknowledged true ends like a purchase: granted and closed.
        storeReports(BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED, "premium", 1, true);
        openAndBuy();
        assertTrue(f0_2.U(activity));
        assertFalse(dialog.isShowing());
    }
}
