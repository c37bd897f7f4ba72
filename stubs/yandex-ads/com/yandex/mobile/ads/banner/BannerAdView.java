/* Stand-in for Yandex Mobile Ads, which is not served: only the members the app calls. */
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.Loads;

/**
 * Shows no ad, unlike the Yandex SDK; a load with an ad unit id only reports loaded, then an
 * impression, on the main looper.
 */
public final class BannerAdView extends FrameLayout {
    private BannerAdSize adSize;
    private BannerAdEventListener listener;
    private String adUnitId;

    public BannerAdView(Context context) { super(context); }

    public void setAdSize(BannerAdSize adSize) { this.adSize = adSize; }

    public void setBannerAdEventListener(BannerAdEventListener listener) { this.listener = listener; }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public void loadAd(AdRequest request) {
        Loads.answer(adUnitId, () -> {
            if (listener != null) {
                listener.onAdLoaded();
                listener.onImpression(null);
            }
        }, e -> {
            if (listener != null) listener.onAdFailedToLoad(e);
        });
    }
}
