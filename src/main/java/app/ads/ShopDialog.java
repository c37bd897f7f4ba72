/*
 * Full-screen shop dialog that shows ProductCatalog's shop items in a grid and turns purchase
 * events into rewards. onCreate registers it on the default EventBus and dismiss unregisters it.
 * Events from the billing listeners therefore reach onPurchaseResponse on the main thread only
 * while the dialog is shown. Creating the dialog also loads a rewarded video ad, queries products
 * if the catalog has no details, and wires the premium button and the animated close button.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.telmevia.coloringbook.item.AssetsItem;
import com.telmevia.coloringbook.item.PurchaseEntity;
import com.telmevia.coloringbook.item.PurchaseItem;
import com.telmevia.coloringbook.item.ShopItem;

import java.util.List;

import kotlinx.coroutines.f0_2;

import data.ArtUtils;

import org.greenrobot.eventbus.ThreadMode;

import twice.kpop.coloring.paint.by.number.R;

import androidx.privacysandbox.ads.adservices.java.internal.AdsConfig;

import app.listing.ItemSpacingDecoration;
import app.listing.ShopAdapter;

import ui.ClickBinder;

import util.Analytics;
import util.PreferenceStore;
import util.SoundManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class ShopDialog extends Dialog {
    public final Activity ownerActivity;

    public View closeButton;

    public RecyclerView shopList;

    public ShopAdapter adapter;

    /**
     * Optional; DismissCallback calls it before the dialog closes.
     */
    public ShopDialogListener listener;

    public ShopDialog(@NonNull FragmentActivity context) {
        super(context, R.style.pop_dialog_screen);
        this.ownerActivity = context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shop);

        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        EventBus.getDefault().register(this);

        AdManager.loadRewardVideo(ownerActivity, AdsConfig.rewardedAdUnitIdAlt);

        closeButton = findViewById(R.id.dialog_shop_close);
        shopList = findViewById(R.id.dialog_shop_list);

        findViewById(R.id.shop_premium).setOnClickListener(new PremiumClickListener(this));

        ClickBinder binder = new ClickBinder();
        binder.view = closeButton;
        binder.callback = new DismissCallback(this);
        closeButton.setOnTouchListener(binder);

        // Details are queried only when the catalog has none; a later code 2 event stores them and
        // refreshes the list.
        if (ProductCatalog.getInstance().productDetails == null || ProductCatalog.getInstance().productDetails.isEmpty()) {
            BillingManager.getInstance().queryProducts(ProductCatalog.buildProductIds());
        }

        try {
            int spanCount = Analytics.isTablet(getContext()) ? 3 : 2;
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
            shopList.setLayoutManager(layoutManager);
            shopList.addItemDecoration(new ItemSpacingDecoration(Analytics.dpToPx(getContext(), 5)));

            // Each cell gets the screen width minus 6 dp and 10 dp per column, split evenly. For
            // example, with a 1080 px screen, 2 columns, and 6 dp and 10 dp converting to 18 px
            // and 30 px, each cell is (1080 - 18 - 60) / 2 = 501 px.
            int itemSize = (f0_2.screenWidth(ownerActivity) - f0_2.dpToPx(getContext(), 6)
                    - (f0_2.dpToPx(getContext(), 10) * spanCount)) / spanCount;
            adapter = new ShopAdapter(ownerActivity, itemSize);
            shopList.setAdapter(adapter);
            adapter.items.clear();
            adapter.items.addAll(ProductCatalog.getInstance().shopItems);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseResponse(PurchaseEntity event) {
        if (event == null) { return; }
        // Code 2 stores the details and reloads the items, and code 5 calls f0_2.d0 and logs
        // pay_restore only when f0_2.U is false. Code 4 grants the bought item, code 6 grants the
        // AssetsItem carried by the event, and any other code is ignored.
        switch (event.getCode()) {
            case 2:
                Analytics.logEvent("shop_open_success");
                // The unchecked cast depends on code 2 events carrying the ProductDetails list
                // that ProductQueryListener posts.
                ProductCatalog.getInstance().productDetails = (List<ProductDetails>) event.getParams();
                adapter.items.clear();
                adapter.items.addAll(ProductCatalog.getInstance().shopItems);
                adapter.notifyDataSetChanged();
                break;
            case 5:
                if (!f0_2.U(getContext())) {
                    f0_2.d0(getContext());
                    Analytics.logEvent("pay_restore");
                }
                break;
            case 4:
                PurchaseItem purchaseItem = (PurchaseItem) event.getParams();
                Purchase purchase = purchaseItem.getPurchase();
                String sku = purchase.getSkus().get(0);
                // A reward is granted only when the item state is 0 and the purchase state is 1.
                // An exact premium sku calls f0_2.d0, and any other sku takes the asset of the
                // first shop item with a matching sku.
                if (purchaseItem.getState() == 0 && purchase.getPurchaseState() == 1) {
                    if (sku.equals("premium")) {
                        f0_2.d0(getContext());
                    } else {
                        AssetsItem asset = null;
                        for (ShopItem entry : ProductCatalog.getInstance().shopItems) {
                            if (sku.equals(entry.getSku())) {
                                asset = entry.getAsset();
                                break;
                            }
                        }

                        applyAssetReward(asset);

                    }

                }
                break;
            case 6:
                applyAssetReward((AssetsItem) event.getParams());
                break;
        }

    }

    /**
     * Plays the get sound at volume 0.4 when sp:sound:eff is true or unset, then adds
     * asset.getQuantity() hints. It also shows a toast, for example Hints x3 for a quantity of 3.
     */
    public final void applyAssetReward(AssetsItem asset) {
        SoundManager sound = SoundManager.instance;
        if (PreferenceStore.getBoolean(sound.context, "sp:sound:eff", true)) {
            // A soundId of -1 means the sound is not loaded yet; the id from the first load is
            // kept on the shared SoundManager for later calls.
            if (sound.soundId == -1)
                sound.soundId = SoundManager.soundPool.load(sound.context, R.raw.get, 1);
            SoundManager.soundPool.play(sound.soundId, 0.4f, 0.4f, 0, 0, 1f);
        }

        ArtUtils.addHints(asset.getQuantity());

        String msg = String.format("Hints x%s", asset.getQuantity());
        Toast.makeText(ownerActivity, msg, Toast.LENGTH_SHORT).show();
    }

    public interface ShopDialogListener {
        void onClose();
    }


}
