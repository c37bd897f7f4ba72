/*
 * Settings switch handler for the auto-switch-color option: each toggle adds one to
 * Launcher.actionCount, then stores isChecked under "p_auto_switch_color" with the owning
 * SettingsFragment's activity as context.
 */
package app.home.tabs;

import android.widget.CompoundButton;

import com.telmevia.coloringbook.Launcher;

import util.PreferenceStore;

public final class AutoSwitchColorListener implements CompoundButton.OnCheckedChangeListener {
 @Override
 public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
  Launcher.actionCount += 1L;
  PreferenceStore.putBoolean(this.fragment.getActivity(), "p_auto_switch_color", isChecked);
 }

 public final SettingsFragment fragment;

 public AutoSwitchColorListener(SettingsFragment fragment) {
  this.fragment = fragment;
 }

}
