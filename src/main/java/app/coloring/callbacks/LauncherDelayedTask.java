/*
 * Continues the launcher's start-up once the privacy checkbox is checked. If an ad is loaded and
 * no pending dialog is showing, it may request a splash interstitial and then starts the launch
 * flow after 500 ms. Without a loaded ad, it starts the launch flow at once.
 */
package app.coloring.callbacks;

import android.app.Dialog;
import android.coloring.tm.monetize.MediationCaller;
import android.os.Handler;

import app.ads.AdManager;
import config.AdConfig;
import com.telmevia.coloringbook.Launcher;

import kotlinx.coroutines.f0_2;

public final class LauncherDelayedTask implements Runnable {

    public final Launcher launcher;

    public LauncherDelayedTask(Launcher ctx) {
        this.launcher = ctx;
    }

    public void run() {
        Launcher ctx = this.launcher;
        // While the checkbox is unchecked, the task does nothing at all.
        if (!ctx.privacyCheck.isChecked()) return;
        
        if (ctx.adLoaded) {
            Dialog dlg = ctx.pendingDialog;
            if (dlg != null && dlg.isShowing()) {
                // A pending dialog still on screen ends the task without starting the launch flow.
                return;
            }

            String adUnit = androidx.privacysandbox.ads.adservices.java.internal.AdsConfig.interstitialAdUnitIdAlt;
            AdConfig cfg = AdConfig.getInstance();
            // The interstitial is requested only when adMode is 1 and the f0_2.U check on the
            // launcher is false.
            if (cfg.adMode == 1 && !f0_2.U(ctx)) {
                MediationCaller caller = new MediationCaller();
                AdManager.showSplashInterstitial(ctx, adUnit, caller);
            }

            // new Handler() binds to the calling thread's looper, so the task must run on a thread
            // that has one. The delayed start runs whether or not the interstitial was requested.
            new Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        Launcher.startLaunchFlow(LauncherDelayedTask.this.launcher);
                    }
                    },
                500L
            );
            
        } else {
            Launcher.startLaunchFlow(ctx);
        }
    }
}
