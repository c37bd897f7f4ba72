package app.home.tabs;

import android.view.View;

import com.telmevia.coloringbook.Launcher;
import com.telmevia.coloringbook.events.MainTabEvent;

import org.greenrobot.eventbus.EventBus;

// "Color Now" button on the list's empty state: posts an event selecting main tab 0.
public final class ColorNowClickListener implements View.OnClickListener {
 @Override
 public final void onClick(View view) {
  // Bumps Launcher.actionCount, like every tap in these tabs.
  Launcher.actionCount += 1L;
  EventBus.getDefault().post(new MainTabEvent(0));
 }
}
