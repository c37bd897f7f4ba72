/*
 * Acts as the animation callback for one platform icon: after the click animation ends it reports
 * its stored target to the dialog's listener, when one is set, always with isVideo false, and then
 * dismisses the dialog.
 */
package share;

import ui.ClickBinder;

public final class ShareTargetClickListener implements ClickBinder.AnimationCallback {
    public final ShareChooserDialog dialog;
    public final String shareTarget;

    public ShareTargetClickListener(ShareChooserDialog shareChooserDialog, String shareTarget) {
        this.dialog = shareChooserDialog;
        this.shareTarget = shareTarget;
    }

    @Override
    public final void onClickAnimationEnd() {
        ShareChooserDialog.ShareListener shareListener = dialog.listener;
        if (shareListener != null) {
            shareListener.onShare(/* shareType= */ shareTarget, /* isVideo= */ false);
        }

        dialog.dismiss();
    }
}
