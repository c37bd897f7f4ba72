package app.coloring.callbacks;

import android.app.Dialog;
import android.coloring.tm.monetize.MediationCaller;
import android.os.Handler;
import android.widget.CompoundButton;

import com.telmevia.coloringbook.Launcher;

import kotlinx.coroutines.f0_2;

import androidx.privacysandbox.ads.adservices.java.internal.AdsConfig;

import app.ads.AdManager;

import config.AdConfig;

/**
 * When a CompoundButton on the Launcher becomes checked, starts the launch flow unless
 * progressTimer is already set. If the splash ad for AdsConfig.splashAdUnitId is ready and no
 * pending dialog is showing, it may show an interstitial and then starts the flow 500 ms later. If
 * the splash ad is not ready, the flow starts at once. Unchecking does nothing.
 */
public final class LauncherCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final Launcher launcher;

    public LauncherCheckedListener(Launcher l) {
        this.launcher = l;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            Launcher l = this.launcher;
            if (l.progressTimer == null) {
                if (AdManager.isSplashReady(AdsConfig.splashAdUnitId)) {
                    Dialog dialog = l.pendingDialog;
                    // While the pending dialog is showing nothing starts here; a dialog opened by
                    // LauncherClickListener starts the flow through its dismiss listener.
                    if (dialog == null || !dialog.isShowing()) {
                        String adUnitId = AdsConfig.interstitialAdUnitIdAlt;
                        // The interstitial shows only when adMode is 1 and f0_2.U is false, and
                        // the delayed start follows either way.
                        if (AdConfig.getInstance().adMode == 1 && !f0_2.U(l)) {
                            AdManager.showSplashInterstitial(l, adUnitId, new MediationCaller());
                        }

                        (new Handler()).postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                Launcher.startLaunchFlow(LauncherCheckedListener.this.launcher);
                            }
                        }, 500L);
                    }
                } else {
                    Launcher.startLaunchFlow(l);
                }
            }
        }
    }
}
