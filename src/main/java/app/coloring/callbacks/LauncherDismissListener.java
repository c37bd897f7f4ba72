/*
 * When a dialog on the Launcher is dismissed with privacyCheck ticked, it may show the splash
 * interstitial, which needs adMode 1 and f0_2.U false, and then starts the launch flow 500 ms
 * later. Dismissing with the box unticked does nothing.
 */
package app.coloring.callbacks;

import android.coloring.tm.monetize.MediationCaller;
import android.content.DialogInterface;
import android.os.Handler;

import com.telmevia.coloringbook.Launcher;

import kotlinx.coroutines.f0_2;

import androidx.privacysandbox.ads.adservices.java.internal.AdsConfig;

import app.ads.AdManager;

import config.AdConfig;

public final class LauncherDismissListener implements DialogInterface.OnDismissListener {
    public final Launcher launcher;

    public LauncherDismissListener(Launcher l) {
        this.launcher = l;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Launcher l = this.launcher;
        if (l.privacyCheck.isChecked()) {
            String adUnitId = AdsConfig.interstitialAdUnitIdAlt;
            if (AdConfig.getInstance().adMode == 1 && !f0_2.U(l)) {
                AdManager.showSplashInterstitial(l, adUnitId, new MediationCaller());
            }
            (new Handler()).postDelayed(new Runnable() {

                // The Handler is bound to the calling thread's looper, so the flow starts half a
                // second after the interstitial call, whether or not an ad was shown.
                @Override
                public final void run() {
                    Launcher.startLaunchFlow(LauncherDismissListener.this.launcher);
                }

            }, 500L);
        }
    }
}
