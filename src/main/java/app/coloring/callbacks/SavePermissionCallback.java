/*
 * Handles a permission result for the Completed screen. prepareAndSave(false) runs only after a
 * grant that Analytics.hasPermission also confirms. Every other outcome shows the
 * store-permission-denied tip.
 */
package app.coloring.callbacks;

import util.Analytics;
import app.permission.PermissionCallback;
import com.telmevia.coloringbook.Completed;

import kotlinx.coroutines.f0_2;

import twice.kpop.coloring.paint.by.number.R;

public final class SavePermissionCallback implements PermissionCallback {

    public final Completed activity;

    public SavePermissionCallback(Completed activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean granted) {
        Completed ctx = this.activity;
        Integer deniedTips = R.string.str_store_per_permission_denied_tips;
        if (granted) {
            // A reported grant that fails this second check is treated like a denial.
            if (!Analytics.hasPermission(ctx)) {
                f0_2.toast(deniedTips);
                return;
            }
            ctx.prepareAndSave(false);
        } else {
            f0_2.toast(deniedTips);
        }
    }
}
