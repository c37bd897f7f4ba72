package config;

import android.content.SharedPreferences;
import android.os.Build;

import video.VideoSupport;

/**
 * App-wide settings.
 */
public final class AppConfig {
  public static int sdkVersion = Build.VERSION.SDK_INT;
  /** Doubles the size of the number labels. */
  public static boolean largeText;
  /** Draws the paint view in a software layer (below API 26 only). */
  public static boolean needsSoftwareLayer;
  /** A banner ad shows at the bottom of the colouring screen. */
  public static boolean showBottomBanner;
  public static SharedPreferences sharedPreferences;
  /** Cleared as a picture's share starts. */
  public static boolean shareFlag;

  /** The share chooser offers the replay video besides the image where videos are recorded. */
  public static boolean canShareVideo() {
    return VideoSupport.isSupported();
  }
}
