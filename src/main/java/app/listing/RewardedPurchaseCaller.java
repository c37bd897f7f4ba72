/*
 * When a rewarded ad closes, posts a PurchaseEntity with event code 6 and its asset on the default
 * EventBus, but only if reward_unit is 1; any other value posts nothing. It uses the same event
 * code as PurchaseAdCaller, so subscribers receive both grants alike.
 */
package app.listing;

import android.coloring.tm.monetize.MediationCaller;

import com.telmevia.coloringbook.item.AssetsItem;
import com.telmevia.coloringbook.item.PurchaseEntity;

import org.greenrobot.eventbus.EventBus;

public final class RewardedPurchaseCaller extends MediationCaller {

    public final AssetsItem asset;

    public RewardedPurchaseCaller(AssetsItem asset) {
        this.asset = asset;
    }

    @Override
    public void onAdClosed(String placement, int reward_unit) {
        super.onAdClosed(placement, reward_unit);

        // the reward is only granted when the ad was watched to the end
        if (reward_unit == 1) {
            final int purchased_event = 6;
            PurchaseEntity event = new PurchaseEntity(purchased_event, asset);
            EventBus.getDefault().post(event);
        }
    }
}
