package config;

import android.content.SharedPreferences;
import android.os.Build;

import video.VideoSupport;

/**
 * App-wide settings.
 */
public final class AppConfig {
  /**
   * Read once, when the class loads.
   */
  public static int sdkVersion = Build.VERSION.SDK_INT;
  /** Doubles the size of the number labels. */
  public static boolean largeText;
  /** Draws the paint view in a software layer (below API 26 only). */
  public static boolean needsSoftwareLayer;
  /** A banner ad shows at the bottom of the colouring screen. */
  public static boolean showBottomBanner;
  /**
   * Null until something assigns it.
   */
  public static SharedPreferences sharedPreferences;
  /** Columns of the picture grids. */
  public static int spanCount = 2;
  /** Corner radius of the picture covers, in px. */
  public static int cornerRadius = 15;
  /** The next return to the app shows no app-switch ad (set before a share opens). */
  public static boolean skipNextAd;
  /** Cleared as a picture's share starts. */
  public static boolean shareFlag;

  /** The share chooser offers the replay video besides the image where videos are recorded. */
  public static boolean canShareVideo() {
    // Asks VideoSupport on each call; no result is stored.
    return VideoSupport.isSupported();
  }
}
