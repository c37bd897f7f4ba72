/*
 * Settings switch handler for vibration. Each toggle adds one to Launcher.actionCount and saves
 * isChecked as "p_vibrator_open" through PreferenceStore, using the SettingsFragment's activity.
 */
package app.home.tabs;

import android.widget.CompoundButton;

import com.telmevia.coloringbook.Launcher;

import util.PreferenceStore;

public final class VibratorSwitchListener implements CompoundButton.OnCheckedChangeListener {
 @Override
 public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
  Launcher.actionCount += 1L;
  PreferenceStore.putBoolean(this.fragment.getActivity(), "p_vibrator_open", isChecked);
 }

 public final SettingsFragment fragment;

 public VibratorSwitchListener(SettingsFragment fragment) {
  this.fragment = fragment;
 }

}
