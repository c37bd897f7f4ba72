package listeners;

/**
 * Told when a picture has loaded into a paint view: -1 retry, -2 failed, anything else loaded.
 */
public interface LoadListener {
  /**
   * Only -1 and -2 are failures; any other value, 0 included, means the picture loaded.
   */
  void onLoaded(int result);
}
