/*
 * After an interstitial closes, posts a PurchaseEntity with event code 6 and the stored asset on
 * the default EventBus. The post happens whatever reward_unit is passed.
 */
package app.listing;

import android.coloring.tm.monetize.MediationCaller;

import com.telmevia.coloringbook.item.AssetsItem;
import com.telmevia.coloringbook.item.PurchaseEntity;

import org.greenrobot.eventbus.EventBus;

public final class PurchaseAdCaller extends MediationCaller {

    public final AssetsItem asset;

    public PurchaseAdCaller(AssetsItem asset) {
        this.asset = asset;
    }

    @Override
    public void onAdClosed(String placement, int reward_unit) {
        // The base handling runs first, then the grant event is posted.
        super.onAdClosed(placement, reward_unit);

        final int PURCHASED_EVENT = 6;
        PurchaseEntity event = new PurchaseEntity(PURCHASED_EVENT, asset);
        EventBus.getDefault().post(event);
    }
}
