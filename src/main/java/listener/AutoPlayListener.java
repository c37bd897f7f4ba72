package listener;

/**
 * Told when a picture's replay has painted its last colour.
 */
public interface AutoPlayListener {
  /**
   * Takes no arguments, so the listener must already know which picture it was set on.
   */
  void onFinish();
}
