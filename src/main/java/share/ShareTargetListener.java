/*
 * Implements ShareListener by sharing the app's promotional text instead of media. "com.others"
 * leaves the package open for the system to choose, and any other target is used as the package.
 * isVideo is ignored, and the callback runs after each attempt even when shareAppText returns
 * false.
 */
package share;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

public final class ShareTargetListener implements ShareChooserDialog.ShareListener {

  public final ShareManager.ShareCallback callback;
  public final Activity activity;

  public ShareTargetListener(FragmentActivity activity, final ShareManager.ShareCallback callback) {
    this.callback = callback;
    this.activity = activity;

  }

  @Override
  public final void onShare(String shareType, boolean isVideo) {
    if (shareType.equals("com.others")) {
      ShareManager.shareAppText(activity, null);
      callback.onFinished();

    } else {
      ShareManager.shareAppText(activity, shareType);
      callback.onFinished();

    }
  }
}
