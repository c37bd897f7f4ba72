/*
 * Handles a tap on the dialog's image choice by reporting the target "com.others" with isVideo
 * false to the dialog's listener, when one is set, and then dismissing the dialog.
 */
package share;

import android.view.View;

public final class OthersImageClickListener implements View.OnClickListener {
    public final ShareChooserDialog dialog;

    @Override
    public final void onClick(View v) {
        ShareChooserDialog.ShareListener shareListener = dialog.listener;
        if (shareListener != null) {
            shareListener.onShare(/* shareType= */ "com.others", /* isVideo= */ false);
        }

        dialog.dismiss();
    }

    public OthersImageClickListener(ShareChooserDialog shareChooserDialog) {
        this.dialog = shareChooserDialog;
    }
}
