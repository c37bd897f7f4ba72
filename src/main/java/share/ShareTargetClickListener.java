package share;

import ui.ClickBinder;

/**
 * Runs when the ClickBinder animation ends rather than on the tap; always reports isVideo false,
 * then dismisses even without a listener.
 */
public final class ShareTargetClickListener implements ClickBinder.AnimationCallback {
    public final ShareChooserDialog dialog;
    public final String shareTarget;

    public ShareTargetClickListener(ShareChooserDialog shareChooserDialog, String s) {
        this.dialog = shareChooserDialog;
        this.shareTarget = s;
    }

    @Override
    public final void onClickAnimationEnd() {
        ShareChooserDialog chooserDialog = this.dialog;
        ShareChooserDialog.ShareListener shareListener = chooserDialog.listener;
        if (shareListener != null) {
            String s1 = this.shareTarget;
            shareListener.onShare(/* shareType= */ s1, /* isVideo= */ false);
        }

        chooserDialog.dismiss();
    }
}
