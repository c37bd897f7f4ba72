/*
 * Share callback for banner shares; it does nothing when sharing finishes.
 */
package app.home.tabs;

import share.ShareManager;

public final class BannerShareCallback implements ShareManager.ShareCallback {
 @Override
 public final void onFinished() {
 }
}
