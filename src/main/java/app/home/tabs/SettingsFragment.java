/*
 * Builds the settings view and binds each switch to a stored boolean. The starting state is read
 * from PreferenceStore under that switch's key, with auto-switch and vibration on by default and
 * hide-coloured off. A listener holding this fragment handles each change. The share row gets a
 * click listener in the same way.
 */
package app.home.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import util.PreferenceStore;

import twice.kpop.coloring.paint.by.number.R;

/**
 * Home settings tab: the auto-switch-colour, vibration and hide-coloured switches, each saved at
 * once, and the share-app row.
 */
public class SettingsFragment extends LazyLoadFragment {
 @Override
 public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
  View root = inflater.inflate(R.layout.frg_settings, container, false);
  CompoundButton autoSwitch = root.findViewById(R.id.setting_auto_switch_color);
  // getActivity() supplies the context for each read, which holds here because onCreateView runs
  // while the fragment is attached.
  autoSwitch.setChecked(PreferenceStore.getBoolean(getActivity(), "p_auto_switch_color", true));
  autoSwitch.setOnCheckedChangeListener(new AutoSwitchColorListener(this));
  CompoundButton vibrator = root.findViewById(R.id.setting_vibrator);
  vibrator.setChecked(PreferenceStore.getBoolean(getActivity(), "p_vibrator_open", true));
  vibrator.setOnCheckedChangeListener(new VibratorSwitchListener(this));
  CompoundButton hideColored = root.findViewById(R.id.setting_hide_colored);
  hideColored.setChecked(PreferenceStore.getBoolean(getActivity(), "p_hide_colored_open", false));
  hideColored.setOnCheckedChangeListener(new HideColoredSwitchListener(this));
  root.findViewById(R.id.setting_share).setOnClickListener(new ShareAppClickListener(this));
  return root;
 }
}
