package core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.svg.PaletteRegistry;
import app.svg.SvgDocument.PaletteEntry;
import app.svg.SvgDocument.SvgPath;
import app.svg.SvgDrawable;
import app.svg.SvgLoader;
import callbacks.ClickListener;
import listeners.LoadListener;
import listeners.PaintProgressListener;

/**
 * Image view that shows a colouring page: it loads the picture into an SvgDrawable and answers
 * for its progress. Gestures are the subclass's.
 */
public class ZoomImageView extends AppCompatImageView {
  public boolean locked;
  public boolean released;
  public SvgDrawable imageDrawable;
  public SvgLoader imageLoader;
  public InputStream resource;
  public LoadListener callback;
  public Runnable pendingTask;
  /** Handed to each drawable this view loads. */
  public ClickListener clickListener;
  /** The loaded picture's regions and its colours in label order, which a replay follows. */
  public List<SvgPath> replayPaths;
  public List<String> replayColors;
  public Thread replayThread;

  public ZoomImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /** Parses the picture off the main thread; the listener hears the result on it. */
  public void loadArt(InputStream stream, boolean isThumbnail, String filledIds, String pickColor, LoadListener listener) {
    this.resource = stream;
    this.callback = listener;
    this.imageLoader = new SvgLoader(this, isThumbnail, filledIds, pickColor, listener);
    this.imageLoader.start(stream);
  }

  public void setSvgDrawable(SvgDrawable drawable) {
    this.imageDrawable = drawable;
    this.replayPaths = new ArrayList<>(drawable.svgDocument.paths);
    this.replayColors = new ArrayList<>();
    for (PaletteEntry entry : PaletteRegistry.instance().order) {
      replayColors.add(entry.id);
    }
    drawable.clickListener = clickListener;
    setImageDrawable(drawable);
  }

  public void selectColor(String color) {
    if (imageDrawable != null) imageDrawable.redraw(false, color, true);
  }

  /** Puts the palette in a saved order: colours joined by ",". */
  public void setAllSortColors(String sortColors) {
    if (sortColors == null || sortColors.isEmpty()) return;
    List<String> saved = Arrays.asList(sortColors.split(","));
    PaletteRegistry.instance().entries.sort((a, b) -> rank(saved, a.id) - rank(saved, b.id));
  }

  private static int rank(List<String> saved, String color) {
    int index = saved.indexOf(color);
    return index < 0 ? saved.size() : index;
  }

  public String getAllSortColor() {
    StringBuilder builder = new StringBuilder();
    for (PaletteEntry entry : PaletteRegistry.instance().entries) {
      builder.append(entry.id).append(',');
    }
    return builder.toString();
  }

  public int getAllPathCount() {
    return imageDrawable == null ? 0 : imageDrawable.svgDocument.paths.size();
  }

  public int getPaintedPathCount() {
    if (imageDrawable == null) return 0;
    HashSet<String> ids = new HashSet<>(Arrays.asList(imageDrawable.selectedIds.split(",")));
    int count = 0;
    for (SvgPath path : imageDrawable.svgDocument.paths) {
      if (ids.contains(path.id)) count++;
    }
    return count;
  }

  public int getColorPercent() {
    int all = getAllPathCount();
    return all == 0 ? 0 : getPaintedPathCount() * 100 / all;
  }

  /** The colours that still have regions to paint. */
  public int getColorsNotPaint() {
    if (imageDrawable == null) return 0;
    int count = 0;
    for (List<SvgPath> paths : imageDrawable.svgDocument.pathsByColor.values()) {
      if (!paths.isEmpty()) count++;
    }
    return count;
  }

  public String getFilledIds() {
    return imageDrawable == null ? "" : imageDrawable.selectedIds;
  }

  public String getPickColor() {
    return imageDrawable == null ? "" : imageDrawable.currentColor;
  }

  public void setPaintProgressListener(PaintProgressListener listener) {
    if (imageDrawable != null) imageDrawable.colorListener = listener;
  }

  /** Drops the drawable and its bitmap. */
  public void recycle() {
    if (imageDrawable != null) {
      setImageDrawable(null);
      imageDrawable.release();
      imageDrawable = null;
    }
  }

  /**
   * Replays the painting so far: the painted regions go back to unpainted, then come back one
   * colour at a time.
   */
  public class ReplayThread extends Thread {
    public final List<SvgPath> paths;
    public final List<String> colors;

    public ReplayThread(List<SvgPath> paths, List<String> colors) {
      this.paths = paths;
      this.colors = colors;
    }

    @Override public void run() {
      SvgDrawable drawable = imageDrawable;
      if (drawable == null || paths == null) return;
      HashSet<String> painted = new HashSet<>(Arrays.asList(drawable.selectedIds.split(",")));
      paint(drawable, painted, null);
      for (String color : colors) {
        try {
          Thread.sleep(150);
        } catch (InterruptedException e) {
          return;
        }
        paint(drawable, painted, color);
      }
    }

    /** Paints the painted regions of one colour, or all of them unpainted for a null colour. */
    private void paint(SvgDrawable drawable, HashSet<String> painted, String color) {
      post(() -> {
        if (drawable.canvas == null) return;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (SvgPath path : paths) {
          if (painted.contains(path.id) && (color == null || color.equals(path.paletteColor))) {
            paint.setColor(Color.parseColor(color == null ? path.fillColor : color));
            drawable.canvas.drawPath(path.path, paint);
          }
        }
        drawable.invalidateSelf();
      });
    }
  }
}
