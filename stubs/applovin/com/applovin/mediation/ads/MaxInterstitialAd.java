/* Stand-in for the AppLovin MAX SDK, which is not served: only the members the app calls. */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd extends FullscreenAd {
    public MaxInterstitialAd(String adUnitId, Activity activity) {
        super(adUnitId);
    }

    public void setListener(MaxAdListener listener) { this.listener = listener; }

    public void showAd() { show(null); }
}
