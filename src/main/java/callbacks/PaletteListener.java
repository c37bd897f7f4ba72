package callbacks;

/**
 * Told when a palette colour has no regions left, and when saved progress has been restored.
 */
public interface PaletteListener {
  /**
   * color is the palette colour whose regions are all painted.
   */
  void onPaletteComplete(String color);

  void onPaletteRestored();
}
