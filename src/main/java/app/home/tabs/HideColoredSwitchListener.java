/*
 * The preference is written with the SettingsFragment's activity as context. GalleryFragment
 * checks flag 1 in onResume and refreshes its category pages while it is raised.
 */
package app.home.tabs;

import android.widget.CompoundButton;

import com.telmevia.coloringbook.Launcher;

import util.PreferenceStore;
import util.TabRefreshFlags;

// Hide-already-colored toggle: saves the preference, then marks tabs 1 and 2 for refresh.
public final class HideColoredSwitchListener implements CompoundButton.OnCheckedChangeListener {
 @Override
 public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
  Launcher.actionCount += 1L;
  PreferenceStore.putBoolean(this.fragment.getActivity(), "p_hide_colored_open", isChecked);
  TabRefreshFlags.setRefreshNeeded(1);
  TabRefreshFlags.setRefreshNeeded(2);
 }

 public final SettingsFragment fragment;

 public HideColoredSwitchListener(SettingsFragment fragment) {
  this.fragment = fragment;
 }

}
