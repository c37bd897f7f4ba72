package util;

import android.graphics.Color;

public final class ColorUtils {
  /** Perceived brightness of a colour, 0 (black) to 255 (white). */
  public static double luminance(int color) {
    // The weights sum to 1.0, so pure red gives 0.299 × 255 ≈ 76.2.
    return 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
  }
}
