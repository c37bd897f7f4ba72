package util;

import android.util.Log;

public final class Analytics {
  /** Logs an event with one value. */
  public static void logEventWithValue(String event, String value) {
    Log.i("Analytics", event + ": " + value);
  }
}
