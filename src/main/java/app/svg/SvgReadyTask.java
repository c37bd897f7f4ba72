package app.svg;

public final class SvgReadyTask implements Runnable {
  public final SvgLoader.LoadCallback callback;

  public SvgReadyTask(SvgLoader.LoadCallback callback) {
    this.callback = callback;
  }

  /**
   * Runs on the main looper, posted by SvgLoadTask after parsing, whether it succeeded or not.
   */
  @Override public final void run() {
    SvgLoader svgLoader = callback.owner;
    svgLoader.finishLoad();
  }
}
