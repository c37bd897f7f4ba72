package app.svg;

import android.content.Context;

import java.io.InputStream;

import core.ZoomImageView;
import listeners.LoadListener;

/**
 * Loads a picture for a paint view: SvgLoadTask parses on a worker thread, SvgReadyTask comes back
 * on the main looper and finishLoad builds the drawable and tells the listener.
 */
public final class SvgLoader {
  /**
   * Goes up on every start; currentTask holds the loader started last.
   */
  public static int loadId;
  public static SvgLoader currentTask;
  public final Context context;
  public final ZoomImageView view;
  public final boolean isThumbnail;
  public final String filledIds, pickColor;
  public final LoadListener listener;
  public boolean cancelled;
  public SvgDocument svgDocument;

  public SvgLoader(ZoomImageView view, boolean isThumbnail, String filledIds, String pickColor, LoadListener listener) {
    this.context = view.getContext();
    this.view = view;
    this.isThumbnail = isThumbnail;
    // Null becomes "", so SvgDrawable always gets non-null strings.
    this.filledIds = filledIds == null ? "" : filledIds;
    this.pickColor = pickColor == null ? "" : pickColor;
    this.listener = listener;
  }

  public void start(InputStream stream) {
    loadId++;
    currentTask = this;
    // Each load parses on a thread of its own.
    new Thread(new SvgLoadTask(new LoadCallback(this), stream), "svg-load").start();
  }

  public void cancel() {
    cancelled = true;
  }

  /** On the main looper: a parsed document becomes the view's drawable; a failed one closes. */
  public void finishLoad() {
    // A cancelled load, or one whose view was released, does nothing, not even a listener call.
    if (cancelled || view.released) return;
    if (svgDocument == null) {
      // -2 tells the listener that parsing gave no document.
      if (listener != null) listener.onLoaded(-2);
      return;
    }
    // The registry is global, so this replaces the palette of any picture shown before.
    PaletteRegistry.instance().load(svgDocument);
    view.setSvgDrawable(new SvgDrawable(context, svgDocument, new RenderOptions(), isThumbnail, filledIds, pickColor));
    if (listener != null) listener.onLoaded(0);
  }

  public static final class LoadCallback {
    public final SvgLoader owner;

    public LoadCallback(SvgLoader owner) {
      this.owner = owner;
    }
  }
}
