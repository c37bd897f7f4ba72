/*
 * Share callback for the settings share button; it does nothing when sharing finishes.
 */
package app.home.tabs;

import share.ShareManager;

public final class SettingsShareCallback implements ShareManager.ShareCallback {
 @Override
 public final void onFinished() {
 }
}
