/*
 * On click, opens a cancelable PrivacyPolicyDialog, stores it as the Launcher's pendingDialog and
 * attaches a LauncherDismissListener. Closing the dialog then continues into the launch flow when
 * the checkbox is ticked.
 */
package app.coloring.callbacks;

import android.app.Dialog;
import android.view.View;

import com.telmevia.coloringbook.Launcher;

import app.dialog.PrivacyPolicyDialog;

public final class LauncherClickListener implements View.OnClickListener {
    public final Launcher launcher;

    public LauncherClickListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onClick(View view) {
        Launcher launcher = this.launcher;
        Dialog dialog = new PrivacyPolicyDialog(launcher);
        // It is stored before show, so LauncherCheckedListener finds it showing and leaves the
        // start to the dismiss listener.
        launcher.pendingDialog = dialog;
        dialog.setCancelable(true);
        launcher.pendingDialog.setOnDismissListener(new LauncherDismissListener(launcher));
        launcher.pendingDialog.show();
    }
}
