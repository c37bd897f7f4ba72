package util;

import android.Manifest;
import android.content.Context;
import android.content.res.Configuration;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.io.InputStream;

public final class Analytics {
  /** Logs an event with one value. */
  public static void logEventWithValue(String event, String value) {
    Log.i("Analytics", event + ": " + value);
  }

  public static void logEvent(String event) {
    Log.i("Analytics", event);
  }

  public static int dpToPx(Context context, float dp) {
    return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
  }

  /** An image from the app's assets, or null when it cannot be read. */
  public static Bitmap loadAssetImage(Context context, String path) {
    try (InputStream stream = context.getAssets().open(path)) {
      return BitmapFactory.decodeStream(stream);
    } catch (IOException e) {
      return null;
    }
  }

  /** Large screens and up count as tablets. */
  public static boolean isTablet(Context context) {
    return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
        >= Configuration.SCREENLAYOUT_SIZE_LARGE;
  }

  /** Logs a picture being opened for colouring. */
  public static void trackPicture(Context context, String itemId) {
    logEventWithValue("pic_open", itemId);
  }

  /** Whether saving to the gallery may go ahead: below Android 10 it needs the storage permission. */
  public static boolean hasPermission(Context context) {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
  }
}
