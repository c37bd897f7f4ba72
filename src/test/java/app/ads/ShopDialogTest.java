/*
 * Tests ShopDialog end to end: each test connects a billing manager through BillingTest.connect,
 * scripts the store, opens the dialog and clicks a cell's buy button, then compares the user's
 * hint count from ArtUtils.getUser() with the count saved in setUp. The free ad item adds one hint
 * after a rewarded ad or, when none is ready, after the backup interstitial. tearDown dismisses
 * the latest dialog and the shop.
 */
package app.ads;

import static app.ads.BillingTest.product;
import static app.ads.BillingTest.storeReports;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.privacysandbox.ads.adservices.java.internal.AdsConfig;

import com.android.billingclient.api.BillingClient;
import com.telmevia.coloringbook.Launcher;

import java.time.Duration;
import java.util.List;

import config.AdConfig;
import data.ArtUtils;
import kotlinx.coroutines.f0_2;
import util.SoundManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import twice.kpop.coloring.paint.by.number.R;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h900dp")
public class ShopDialogTest {
    private FragmentActivity activity;
    private ShopDialog shop;
    private int hints;

    @Before public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BillingTest.connect(activity);
        AdConfig.instance = new AdConfig();
        AdsConfig.configureAdUnitIds();
        AdManager.lastShowTime = 0;
        Launcher.actionCount = 5;
        // The baseline hint count that each test's expected total is built on.
        hints = ArtUtils.getUser().hint;
    }

    @After public void tearDown() {
        // The latest dialog may be the premium dialog opened from the shop, so it is closed
        // separately from the shop.
        if (ShadowDialog.getLatestDialog().isShowing()) ShadowDialog.getLatestDialog().dismiss();
        if (shop.isShowing()) shop.dismiss();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void openShop() {
        shop = new ShopDialog(activity);
        shop.show();
        idle();
    }

    private static int position(String sku) {
        int position = 0;
        while (!sku.equals(ProductCatalog.getInstance().shopItems.get(position).getSku())) position++;
        return position;
    }

    /** The buy button of the cell showing this sku. */
    private Button buyButton(String sku) {
        return shop.shopList.findViewHolderForAdapterPosition(position(sku)).itemView.findViewById(R.id.buy);
    }

    /** The shop lists every pack; those the store lists get their price and sell. */
    @Test public void listsPacksWithTheStorePrices() throws Exception {
        BillingClient.setProductDetails(List.of(product("hints_pack1", "USD")));
        openShop();
        // Six items in all, whether or not the store lists them.
        assertEquals(6, shop.shopList.getAdapter().getItemCount());
        assertEquals("1.99", buyButton("hints_pack1").getText().toString());
        assertEquals(activity.getString(R.string.free), buyButton("ad").getText().toString());
        // A pack the store did not list shows an empty label instead of a price.
        assertEquals("", buyButton("hints_pack2").getText().toString());

        // The free item's cell, bound again to a pack without a price, keeps neither label nor ad.
        RecyclerView.ViewHolder freeCell = shop.shopList.findViewHolderForAdapterPosition(position("ad"));
        // Rebinding the free item's holder to an unpriced pack must clear both the label and the
        // click listener, or the recycled cell would still start an ad.
        shop.shopList.getAdapter().onBindViewHolder(freeCell, position("hints_pack2"));
        Button rebound = freeCell.itemView.findViewById(R.id.buy);
        assertEquals("", rebound.getText().toString());
        assertFalse(rebound.hasOnClickListeners());
    }

    /** A hint pack the store reports bought is consumed and its hints added, with sound and toast. */
    @Test public void boughtPackAddsItsHints() throws Exception {
        BillingClient.setProductDetails(List.of(product("hints_pack3", "USD")));
        // The purchase result is scripted before opening so the click's flow ends with a bought
        // hints_pack3.
        storeReports(BillingClient.BillingResponseCode.OK, "hints_pack3", 1, false);
        openShop();
        buyButton("hints_pack3").performClick();
        idle();
        // hints_pack3 is worth 60 hints, as the toast text confirms.
        assertEquals(hints + 60, ArtUtils.getUser().hint);
        assertEquals("Hints x60", ShadowToast.getTextOfLatestToast());
        // The reward sound goes through SoundManager's shared soundPool.
        assertTrue(shadowOf(SoundManager.soundPool).wasResourcePlayed(R.raw.get));
    }

    /** Unpaid, a listed pack's purchase ends cancelled and nothing is granted. */
    @Test public void unpaidStoreGrantsNothing() throws Exception {
        // connect leaves the store unpaid and no purchase is scripted, so the flow ends cancelled.
        BillingClient.setProductDetails(List.of(product("hints_pack5", "USD"), product("premium", "USD")));
        openShop();
        buyButton("hints_pack5").performClick();
        idle();
        assertEquals(hints, ArtUtils.getUser().hint);
        assertFalse(f0_2.U(activity));
    }

    /** The free item adds one hint after the rewarded ad, or after the fallback interstitial. */
    @Test public void freeItemAddsAHintAfterAnAd() {
        openShop();
        buyButton("ad").performClick();
        idle();
        // The first click shows the rewarded ad and adds one hint.
        assertEquals(hints + 1, ArtUtils.getUser().hint);
        // The next rewarded ad comes 2 s later; the fallback interstitial is ready before.
        AdManager.loadBackupInterstitial(activity);
        idle();
        buyButton("ad").performClick();
        idle();
        assertEquals(hints + 2, ArtUtils.getUser().hint);
        assertEquals("Hints x1", ShadowToast.getTextOfLatestToast());
    }

    /** Premium bought from the shop's premium button stops interstitials. */
    @Test public void premiumFromTheShopStopsInterstitials() throws Exception {
        AdManager.loadDefaultInterstitial(activity);
        idle();
        // Before premium an interstitial would be shown.
        assertTrue(AdManager.shouldShowInterstitial(activity, AdsConfig.interstitialAdUnitId));
        BillingClient.setProductDetails(List.of(product("premium", "USD")));
        storeReports(BillingClient.BillingResponseCode.OK, "premium", 1, false);
        openShop();
        shop.findViewById(R.id.shop_premium).performClick();
        idle();
        // The shop's premium button opens a second dialog; its buy button is reached through the
        // latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.shop_vip_buy).performClick();
        idle();
        assertTrue(f0_2.U(activity));
        // Premium refuses the interstitial even though it is loaded and no interval has started.
        assertFalse(AdManager.shouldShowInterstitial(activity, AdsConfig.interstitialAdUnitId));
    }

    /** The close button tells the listener and closes; a later purchase adds nothing. */
    @Test public void closeButtonClosesTheShop() throws Exception {
        openShop();
        boolean[] closed = {false};
        // The lambda sets an array cell because it can only capture effectively final locals.
        shop.listener = () -> closed[0] = true;
        long now = SystemClock.uptimeMillis();
        // The close button is driven by a down and an up touch event.
        shop.closeButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shop.closeButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        // Advancing 300 ms runs anything the touch posted with a delay up to then, before the
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(closed[0]);
        assertFalse(shop.isShowing());
        storeReports(BillingClient.BillingResponseCode.OK, "hints_pack1", 1, false);
        BillingManager.getInstance().launchPurchase(activity, product("hints_pack1", "USD"));
        idle();
        // The store still reports the purchase, but the closed shop no longer grants hints.
        assertEquals(hints, ArtUtils.getUser().hint);
    }
}
