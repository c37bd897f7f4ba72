/*
 * Handles a shop item's Free button by showing an ad that grants the item's asset. A ready
 * rewarded ad is preferred, and RewardedPurchaseCaller posts the grant only for a finished view.
 * Otherwise a ready backup interstitial is shown with PurchaseAdCaller, which grants on close; if
 * neither ad is ready, a loading toast appears.
 */
package app.listing;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import androidx.privacysandbox.ads.adservices.java.internal.AdsConfig;

import com.telmevia.coloringbook.item.AssetsItem;
import com.telmevia.coloringbook.item.ShopItem;

import app.ads.AdManager;

import twice.kpop.coloring.paint.by.number.R;

public final class FreeItemClickListener implements View.OnClickListener {

    public final ShopAdapter.ItemViewHolder holder;
    public final ShopItem item;

    public FreeItemClickListener(ShopAdapter.ItemViewHolder holder, ShopItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        ShopAdapter adapter = holder.adapter;
        AssetsItem asset = item.getAsset();
        boolean reward = AdManager.isRewardVideoReady(AdsConfig.rewardedAdUnitIdAlt);
        Activity activity = adapter.activity;
        // When no rewarded ad is ready, both ad kinds are requested again after the fallback, so a
        // later tap may find one ready.
        if (reward) {
            AdManager.showReward(activity, AdsConfig.rewardedAdUnitIdAlt, new RewardedPurchaseCaller(asset));
        } else {
            if (AdManager.isInterstitialReady(AdsConfig.backupInterstitialAdUnitId)) {
                AdManager.showInterstitial(activity, AdsConfig.backupInterstitialAdUnitId, new PurchaseAdCaller(asset));
            } else {
                Toast.makeText(activity, R.string.video_loading, Toast.LENGTH_SHORT).show();
            }
            AdManager.loadBackupInterstitial(activity);
            AdManager.loadRewardVideo(activity, AdsConfig.rewardedAdUnitIdAlt);
        }
    }
}
