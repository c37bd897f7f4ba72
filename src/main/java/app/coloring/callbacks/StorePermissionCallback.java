/*
 * Serves as both the permission handler and the confirm/cancel listener for the Completed screen.
 * The permission path calls prepareAndSave(false) only when a grant passes the second
 * Analytics.hasPermission check, and otherwise shows the denied tip. Confirm counts an action,
 * sets an OK result and sends message 1009 at once. Cancel only counts an action.
 */
package app.coloring.callbacks;

import android.app.Activity;
import android.content.Intent;

import util.Analytics;
import app.progress.ConfirmCancelListener;
import app.permission.PermissionCallback;
import com.telmevia.coloringbook.Completed;
import com.telmevia.coloringbook.Launcher;

import kotlinx.coroutines.f0_2;

import twice.kpop.coloring.paint.by.number.R;

public final class StorePermissionCallback implements PermissionCallback, ConfirmCancelListener {
    public final Completed activity;

    public StorePermissionCallback(Completed activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean granted) {
        Completed ctx = this.activity;
        Integer deniedTips = R.string.str_store_per_permission_denied_tips;
        if (granted) {
            if (!Analytics.hasPermission(ctx)) {
                f0_2.toast(deniedTips);
                return;
            }

            // Passes false; SaveAndSharePermissionCallback passes true.
            ctx.prepareAndSave(false);
        } else {
            f0_2.toast(deniedTips);
        }
    }

	@Override
    public void onConfirm() {
        Launcher.actionCount++;
        Completed completed = this.activity;
        completed.setResult(Activity.RESULT_OK, new Intent());
        // Sent with no delay, unlike the 1005 message in CompletionCallback, which waits 100 ms.
        completed.messageHandler.sendEmptyMessage(1009);
    }

	@Override
    public void onCancel() {
        // Cancel still adds to Launcher.actionCount but sets no result and sends no message.
        Launcher.actionCount++;
    }
}
