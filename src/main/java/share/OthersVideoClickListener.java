/*
 * Handles a tap on the dialog's video choice by reporting the target "com.others" with isVideo
 * true to the dialog's listener, when one is set, and then dismissing the dialog.
 */
package share;

import android.view.View;

public final class OthersVideoClickListener implements View.OnClickListener {
    public final ShareChooserDialog dialog;

    @Override
    public final void onClick(View v) {
        ShareChooserDialog.ShareListener shareListener = dialog.listener;
        if (shareListener != null) {
            shareListener.onShare(/* shareType= */ "com.others", /* isVideo= */ true);
        }

        dialog.dismiss();
    }

    public OthersVideoClickListener(ShareChooserDialog shareChooserDialog) {
        this.dialog = shareChooserDialog;
    }
}
