/*
 * Decides, once loading has finished, whether to show an interstitial ad for an AdProgressHost or
 * to close the host.
 */
package app.dialog;

import android.coloring.tm.monetize.AdRunEnvironment;

import com.telmevia.coloringbook.AppSwitchManager;
import androidx.privacysandbox.ads.adservices.java.internal.AdsConfig;
import app.ads.AdManager;

public final class AdShowRunnable implements Runnable {

    public final AdProgressHost host;

    public AdShowRunnable(AdProgressHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        boolean canAdShow = AdManager.isInterstitialReady(AdsConfig.interstitialAdUnitId);
        // The ad is shown only if the host's activity is still the current activity. If no ad is
        // ready, or the activity has changed, the host is dismissed.
        if (canAdShow && AppSwitchManager.instance.currentActivity == this.host.activity) {
            AdRunEnvironment.setAdSwitchEnable(false);
            AdManager.showInterstitial(this.host.activity, AdsConfig.interstitialAdUnitId, this.host.adCaller);
        } else {
            this.host.dismiss();
        }
    }
}
