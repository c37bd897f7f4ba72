package crash.upload;

/**
 * The store of the user's pictures and hints.
 */
public final class ProgressRepository {
  /**
   * The label page of a region of the given size: page 0 holds the largest regions, whose labels
   * show at any zoom; smaller regions go to higher pages, shown only when zoomed in further.
   */
  public static String keyFor(float size) {
    return String.valueOf(Math.min(39, (int) (100f / Math.max(size, 1f))));
  }
}
