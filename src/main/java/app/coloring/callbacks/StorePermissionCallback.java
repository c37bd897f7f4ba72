package app.coloring.callbacks;

import android.content.Intent;
import android.os.Handler;

import util.Analytics;
import app.progress.ProgressHelper;
import app.permission.PermissionCallback;
import com.telmevia.coloringbook.Completed;
import com.telmevia.coloringbook.Launcher;

import kotlinx.coroutines.f0_2;

import twice.kpop.coloring.paint.by.number.R;

public final class StorePermissionCallback implements PermissionCallback, ProgressHelper {
    public final Completed activity;

    public StorePermissionCallback(Completed activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean granted) {
        Completed ctx = this.activity;
        Integer str = R.string.str_store_per_permission_denied_tips;
        if (granted) {
            if (!Analytics.hasPermission(ctx)) {
                f0_2.l0(str);
                return;
            }

            int co = Completed.counter;
            // Passes false; the enable callbacks pass true.
            ctx.prepareAndSave(false);
        } else {
            f0_2.l0(str);
        }
    }

	@Override
    public void onConfirm() {
        Launcher.actionCount = Launcher.actionCount + 1L;
        int counter = Completed.counter;
        Completed completed = this.activity;
        completed.getClass();
        completed.setResult(-1, new Intent());
        Handler handler = completed.messageHandler;
        handler.sendEmptyMessage(1009);
    }

	@Override
    public void onCancel() {
        // Cancelling only increments the event time; no result is set.
        Launcher.actionCount = Launcher.actionCount + 1L;
    }
}
