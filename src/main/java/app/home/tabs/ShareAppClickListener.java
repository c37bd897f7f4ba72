/*
 * Settings button that opens the app share chooser. It adds one to the action counter, sets
 * AppConfig.skipNextAd, then shows a ShareChooserDialog whose target listener reports to a
 * SettingsShareCallback that does nothing.
 */
package app.home.tabs;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.telmevia.coloringbook.Launcher;

import config.AppConfig;

import share.ShareChooserDialog;
import share.ShareTargetListener;

public final class ShareAppClickListener implements View.OnClickListener {
 @Override
 public final void onClick(View view) {
  Launcher.actionCount += 1L;
  FragmentActivity activity = this.fragment.getActivity();
  SettingsShareCallback shareCallback = new SettingsShareCallback();
  AppConfig.skipNextAd = true;
  (new ShareChooserDialog(activity, true, new ShareTargetListener(activity, shareCallback))).show();
 }

 public final SettingsFragment fragment;

 public ShareAppClickListener(SettingsFragment fragment) {
  this.fragment = fragment;
 }

}
