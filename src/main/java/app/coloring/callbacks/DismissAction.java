/*
 * Reacts to a dialog being dismissed according to kind. For kind 0, it loads the default
 * interstitial for the AppSwitchManager's current activity unless an ad is already showing. Every
 * other kind does nothing.
 */
package app.coloring.callbacks;

import android.content.DialogInterface;

import app.ads.AdManager;
import com.telmevia.coloringbook.AppSwitchManager;

public final class DismissAction
        implements DialogInterface.OnDismissListener {

    /**
     * A kind of 0 means target is an AppSwitchManager.
     */
    public final int kind;
    /**
     * Cast according to kind, so the object passed in must match the kind given.
     */
    public final Object target;

    public DismissAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (this.kind == 0) {
            AppSwitchManager manager = (AppSwitchManager) this.target;
            if (!manager.isAdShowing()) {
                AdManager.loadDefaultInterstitial(manager.currentActivity);
            }
            return;
        }
    }
}
