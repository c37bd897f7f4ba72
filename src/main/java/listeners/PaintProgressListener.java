package listeners;

/**
 * Told once for every region painted.
 */
public interface PaintProgressListener {
  /**
   * Takes no arguments, so a listener that wants a total must count the calls itself.
   */
  void onProgress();
}
