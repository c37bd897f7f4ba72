package share;

import android.view.View;

/**
 * Reports a video share through the generic "com.others" target; the dialog is dismissed even when
 * no listener is set.
 */
public final class OthersVideoClickListener implements View.OnClickListener {
    public final ShareChooserDialog dialog;

    @Override
    public final void onClick(View v) {
        ShareChooserDialog chooserDialog = this.dialog;
        ShareChooserDialog.ShareListener shareListener = chooserDialog.listener;
        if (shareListener != null) {
            shareListener.onShare(/* shareType= */ "com.others", /* isVideo= */ true);
        }

        chooserDialog.dismiss();
    }

    public OthersVideoClickListener(ShareChooserDialog shareChooserDialog) {
        this.dialog = shareChooserDialog;
    }
}
