package app.svg;

import android.content.Context;

import androidx.core.content.ContextCompat;

import twice.kpop.coloring.paint.by.number.R;

/**
 * The two checkerboard colours that mark what remains to paint in the selected colour.
 */
public final class ColorScheme {
  private static final ColorScheme INSTANCE = new ColorScheme();

  public static ColorScheme getInstance() {
    return INSTANCE;
  }

  public static ColorPair colorsFor(Context context) {
    return new ColorPair(hex(context, R.color.checker_first), hex(context, R.color.checker_second));
  }

  private static String hex(Context context, int color) {
    // Alpha is dropped and six hex digits are printed: 0xFF336699 gives "#336699".
    return String.format("#%06X", 0xFFFFFF & ContextCompat.getColor(context, color));
  }
}
