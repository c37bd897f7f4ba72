package util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.telmevia.coloringbook.events.Analysis;

import kotlinx.coroutines.f0_2;

import java.io.IOException;
import java.io.InputStream;

public final class Analytics {
  /** When a picture of the lists was last tapped, to let taps through once a second. */
  public static long lastClickTime;

  /** Logs an event with one value. */
  public static void logEventWithValue(String event, String value) {
    Analysis.get().send(event, value);
  }

  /** Logs an event with one parameter. */
  public static void logEventWithParam(String event, String param) {
    Analysis.get().send(event, param);
  }

  /** Screens of 600 dp and wider. */
  public static boolean isTablet(Context context) {
    // Smallest width in dp, so the answer does not change when the device rotates.
    return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
  }

  public static void logEvent(String event) {
    Analysis.get().send(event);
  }

  /** The running app's version code, as text. */
  public static String getAppVersion(Context context) {
    return String.valueOf(info.AppInfo.versionCode);
  }

  /** Logs that a picture is opened in a newer version than the one saved. */
  public static void recordLoadedPicture(Context context, String itemId) {
    logEventWithValue("pic_version_update", itemId);
  }

  /** Opens a store link and loads its tracking link in the given (hidden) web view. */
  public static void openLink(Context context, android.webkit.WebView webView, String link, String trackLink) {
    if (webView != null) {
      // The tracking link loads first; a null web view skips it and the store link still opens.
      webView.loadUrl(trackLink);
    }
    android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(link));
    // NEW_TASK lets a context that is not an Activity, such as the application, start the viewer.
    intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  public static int dpToPx(Context context, float dp) {
    return f0_2.dpToPx(context, dp);
  }

  /** An image from the app's assets, or null when it cannot be read. */
  public static Bitmap loadAssetImage(Context context, String path) {
    // try-with-resources closes the asset stream; decodeStream also returns null for data it
    // cannot decode.
    try (InputStream stream = context.getAssets().open(path)) {
      return BitmapFactory.decodeStream(stream);
    } catch (IOException e) {
      return null;
    }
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
