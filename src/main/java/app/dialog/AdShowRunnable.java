package app.dialog;

import android.coloring.tm.monetize.AdRunEnvironment;

import com.telmevia.coloringbook.AppSwitchManager;
import androidx.privacysandbox.ads.adservices.java.internal.c_2;
import app.ads.AdManager;

public final class AdShowRunnable implements Runnable {

    public final AdProgressHost host;

    public AdShowRunnable(AdProgressHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        boolean canAdShow = AdManager.isReady(c_2.h);
        if (canAdShow && AppSwitchManager.instance.currentActivity == this.host.activity) {
            AdRunEnvironment.setAdSwitchEnable(false);
            AdManager.show(this.host.activity, c_2.h, this.host.adCaller);
        } else {
            this.host.dismiss();
        }
    }
}
