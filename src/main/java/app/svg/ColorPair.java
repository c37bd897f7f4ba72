/*
 * Immutable pair of color strings; SvgDrawable parses them for its checker tile.
 */
package app.svg;

public final class ColorPair {
  public final String firstColor, secondColor;

  public ColorPair(String firstColor, String secondColor) {
    this.firstColor = firstColor;
    this.secondColor = secondColor;
  }
}
