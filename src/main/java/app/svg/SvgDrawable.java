/*
 * Renders a parsed SvgDocument into an RGB_565 backing bitmap and lets the user color it region by
 * region, with number labels layered on top. The constructor renders the document, drops paths
 * already listed in selectedIds from the label pages and records one label Picture per page. draw
 * then copies the bitmap through zoomMatrix and, on its first non-thumbnail call, restores saved
 * fills. fillAt, redraw and the AnimationHandler all paint straight into the shared bitmap canvas
 * through matrix, and filled paths are removed from svgDocument.pathsByColor and pages, so those
 * lists shrink as regions are filled. release nulls nearly every field, so it has to be the last
 * call.
 */
package app.svg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Picture;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.telmevia.coloringbook.Launcher;

import data.ArtUtils;

import callbacks.PaletteListener;
import listener.AutoPlayListener;
import listeners.PaintProgressListener;

import util.Analytics;

import config.AppConfig;

import twice.kpop.coloring.paint.by.number.R;

import app.svg.SvgDocument.PaletteEntry;
import app.svg.SvgDocument.SvgPath;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class SvgDrawable extends Drawable {
  /**
   * Handler message code for one animation step: each END_ANIM paints one color, then posts the
   * next.
   */
  private static final int END_ANIM = 4001;

  /**
   * Handler message code that restarts the replay through startAnimation with the saved restart
   * flag.
   */
  private static final int RESTART_ANIM = 4002;
  public final int textColor = Color.parseColor("#000000");
  /**
   * Multiplier applied to SvgDocument.SIZE for the full-size canvas and, on SDK 23 and up, to
   * matrix.
   */
  public final float scale = 1.6f;
  public final int whiteColor;
  public final Matrix zoomMatrix = new Matrix();
  public final boolean isThumbnail;
  public float[] matrixValues = new float[9];
  public int frameIndex = 0;
  /**
   * draw shows label pages 0 to pageCount - 2, and zoom resets this to ceil(scaleX * 10), so the
   * default of 2 shows page 0 only.
   */
  public int pageCount = 2;
  public int playIndex = 0;
  public int canvasWidth = 2500;
  public int canvasHeight = 2500;
  /**
   * Milliseconds between animation steps, set by startAnimation to totalDelay divided by the color
   * count and clamped to 2..150.
   */
  public int frameDelay = 2;
  public int lastIndex = -1;
  /**
   * Parsed color int of the color redraw last highlighted; on the next redraw those paths are
   * repainted in their own fillColor.
   */
  public int fillColor = -1;
  public Picture picture;
  public Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public BitmapDrawable bitmapDrawable;
  public Canvas canvas;
  public BitmapShader shader;
  /**
   * Starts true so the first non-thumbnail draw runs redraw and restores saved fills; draw then
   * clears it, so that work happens once.
   */
  public boolean needsUpdate = true;
  public boolean restart;
  public Context context;
  public RectF bounds = new RectF();
  public Matrix matrix = new Matrix();
  public SvgDocument svgDocument;
  public PaletteListener paletteListener = null;
  public AutoPlayListener finishListener = null;
  public PaintProgressListener progressListener = null;
  public float[] scratchValues = new float[9];
  /**
   * currentColor is a palette id that is also passed to Color.parseColor. filledIds collects
   * completed colors, each followed by ';'. selectedIds holds filled path ids, each followed by
   * ',', and is seeded from the constructor's filledIds argument.
   */
  public String currentColor = "", filledIds = "", selectedIds = "";
  /**
   * One slot per label page. The constructor builds pages 0 to 39, so page keys from
   * ArtUtils.keyFor must parse to an index below 40.
   */
  public Picture[] pictures = new Picture[40];
  public PictureDrawable[] drawables = new PictureDrawable[40];
  public final Matrix pathMatrix = new Matrix();
  /**
   * Color ids the animation replays in order; startAnimation refills it and playIndex walks it.
   */
  public final ArrayList<String> pendingIds = new ArrayList<>();

  /**
   * Builds the bitmap once: renders the document to a Picture and paints it over white into the
   * bitmap. For full-size drawables it also sets the scale matrix, prunes filled paths from the
   * label pages, records the 40 label pictures and builds the checker shader.
   */
  public SvgDrawable(Context context, SvgDocument svg, RenderOptions renderOptions, boolean isThumbnail, String filledIds, String selectedColor) {
    this.context = context;
    this.isThumbnail = isThumbnail;
    this.selectedIds = filledIds;
    this.currentColor = selectedColor;
    // All three size branches keep width equal to height, which lets the bounds below use
    // canvasWidth for both sides. Thumbnails use 0.4 of SIZE, and below SDK 23 the full canvas is
    // fixed at 2500.
    canvasWidth = (int) (SvgDocument.SIZE * scale);
    canvasHeight = (int) (SvgDocument.SIZE * scale);
    if (isThumbnail) {
      canvasWidth = canvasHeight = (int) (SvgDocument.SIZE * 0.4f);
    } else {
      if (AppConfig.sdkVersion < 23) {
        canvasWidth = 2500;
        canvasHeight = 2500;
      }
    }
    this.svgDocument = svg;
    whiteColor = ContextCompat.getColor(context, R.color.white);
    picture = this.svgDocument.render(canvasWidth, canvasHeight, renderOptions);
    PictureDrawable pictureDrawable = new PictureDrawable(picture);
    pictureDrawable.setBounds(0, 0, canvasWidth, canvasWidth);
    // RGB_565 has no alpha, so the white fill below gives the transparent parts of the picture a
    // background.
    Bitmap bitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.RGB_565);
    canvas = new Canvas(bitmap);
    // With no clear bits and these set bits, the filter turns on anti-aliasing and bitmap
    // filtering for every paint drawn through this canvas.
    canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
    canvas.drawColor(whiteColor);
    canvas.drawPicture(picture, new Rect(0, 0, canvasWidth, canvasWidth));
    bitmapDrawable = new BitmapDrawable(this.context.getResources(), bitmap);
    bitmapDrawable.setBounds(0, 0, picture.getWidth(), picture.getHeight());
    // Taken before any setScale, so matrixValues holds identity values.
    matrix.getValues(matrixValues);
    bitmapPaint.setAntiAlias(true);
    textPaint.setAntiAlias(true);

    if (!isThumbnail) {
      if (AppConfig.sdkVersion >= 23) {
        // matrix maps document coordinates onto the bitmap. Setting it on the canvas makes every
        // later drawPath land there, and rebuildPicture and the animation reuse the same matrix.
        matrix.setScale(scale, scale);
      } else {
        matrix.setScale(1, 1);
      }
      this.canvas.setMatrix(this.matrix);
      for (int i = 0; i < 40; i++) {
        List<SvgPath> items = this.svgDocument.pages == null ? null : this.svgDocument.pages.get(String.valueOf(i));
        if (items != null && items.size() > 0) {
          Iterator<SvgPath> iterator = this.svgDocument.pages.get(String.valueOf(i)).iterator();
          while (iterator.hasNext()) {
            SvgPath next = iterator.next();
            // Wrapping both sides in commas gives exact id matches: for selectedIds "3,12," the
            // text ",3,12," contains ",12," but not ",2,". Matching paths are removed so they get
            // no label.
            if (next != null && this.selectedIds != null && ("," + this.selectedIds).contains("," + next.id + ",")) {
              iterator.remove();
            }
          }
        }
      }
      for (int i = 0; i < 40; i++) {
        // Runs after the pruning above, so each recorded page leaves out filled paths.
        rebuildPicture(i);
      }

      // Builds a 48 by 48 tile of four 24 px squares, with the first color on the diagonal and the
      // second color off it. The tile is repeated as a shader that marks paths of the highlighted
      // color.
      ColorPair pair = ColorScheme.colorsFor(this.context);
      Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      Bitmap tile = Bitmap.createBitmap(48, 48, Bitmap.Config.RGB_565);
      Canvas tileCanvas = new Canvas(tile);
      tileCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
      paint.setColor(Color.parseColor(pair.firstColor));
      tileCanvas.drawRect(0, 0, 24, 24, paint);
      tileCanvas.drawRect(24, 24, 48, 48, paint);
      paint.setColor(Color.parseColor(pair.secondColor));
      tileCanvas.drawRect(24, 0, 48, 24, paint);
      tileCanvas.drawRect(0, 24, 24, 48, paint);
      shader = new BitmapShader(tile, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
    } else {
      // Thumbnails skip labels and the shader; here the matrix maps document coordinates to the
      // thumbnail size.
      matrix.setScale(canvasWidth / SvgDocument.SIZE, canvasHeight / SvgDocument.SIZE);
      canvas.setMatrix(matrix);
    }
  }

  /**
   * Cancels both pending handler messages before dropping the handler, so no queued step runs on
   * the nulled fields. It then clears and recycles the bitmap and releases the document. fillAt,
   * redraw, startAnimation and rebuildPicture all dereference fields nulled here.
   */
  public final void release() {
    context = null;
    if (animationHandler != null) {
      animationHandler.removeMessages(END_ANIM);
      animationHandler.removeMessages(RESTART_ANIM);
      animationHandler = null;
    }
    matrix = null;
    matrixValues = null;

    picture = null;

    if (canvas != null) {
      canvas.drawColor(0, PorterDuff.Mode.CLEAR);
      canvas = null;
    }

    if (bitmapDrawable != null && bitmapDrawable.getBitmap() != null && !bitmapDrawable.getBitmap().isRecycled()) {
      bitmapDrawable.getBitmap().recycle();
    }
    bitmapDrawable = null;
    textPaint = null;
    bitmapPaint = null;
    shader = null;
    bounds = null;
    scratchValues = null;

    if (svgDocument != null) {
      this.svgDocument.release();
      this.svgDocument = null;
    }

    pictures = null;
    drawables = null;
    progressListener = null;
    paletteListener = null;
  }

  /**
   * Fills at most one unfilled path of currentColor under the touch point per call. An empty
   * currentColor defaults to the first palette entry, and a missing or empty path list for the
   * color returns early.
   */
  public final synchronized void fillAt(PointF point, Matrix touchMatrix) {
    if (currentColor == null || currentColor.equalsIgnoreCase("")) {
      currentColor = PaletteRegistry.instance().entries.get(0).id;
    }
    // Counted before the early return, so taps that fill nothing still count.
    Launcher.actionCount++;
    // Only paths of the current color are candidates; a tap on a region of another color changes
    // nothing.
    List<SvgPath> drawPaths = this.svgDocument.pathsByColor.get(currentColor);
    boolean hit = false;
    if (drawPaths == null || drawPaths.size() <= 0) {
      return;
    }

    Region region = new Region();
    RectF rf = new RectF();

    for (int j = 0; j < drawPaths.size(); j++) {
      SvgPath svgPath = drawPaths.get(j);
      if (svgPath != null) {
        svgPath.path.computeBounds(rf, true);
        Path path = svgPath.path;
        touchMatrix.getValues(scratchValues);
        // The hit box half-side is 8 divided by the touch scale, so the box stays near 16 screen
        // pixels: at zoom 2 it is 8 by 8 document units, and at zoom 0.5 it is 32 by 32.
        float zoom = scratchValues[Matrix.MSCALE_X];
        float halfSide = 8.0f / zoom;
        rf = new RectF(point.x - halfSide, point.y - halfSide, point.x + halfSide, point.y + halfSide);
        // The region becomes the path clipped to the box, truncated to whole units; a non-empty
        // region means the touch overlaps the path.
        region.setPath(path, new Region((int) rf.left, (int) rf.top, (int) rf.right, (int) rf.bottom));
        if (!region.isEmpty()) {
          // Appends the id only once, in the same comma format that the constructor and draw match
          // against.
          if (selectedIds == null || !("," + selectedIds).contains("," + svgPath.id + ",")) {
            selectedIds += svgPath.id + ",";
          }
          Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
          fillPaint.setColor(Color.parseColor(currentColor));
          fillPaint.setAntiAlias(true);
          fillPaint.setStyle(Paint.Style.FILL);
          canvas.drawPath(svgPath.path, fillPaint);
          // A 2.5 stroke over the fill covers the anti-aliased edge, so no seam of the old color
          // shows.
          fillPaint.setStyle(Paint.Style.STROKE);
          fillPaint.setStrokeWidth(2.5f);
          canvas.drawPath(svgPath.path, fillPaint);

          // The path's size picks its label page. Removing the path there and re-recording only
          // that page makes its number disappear.
          String pageKey = ArtUtils.keyFor(svgPath.size);
          this.svgDocument.pages.get(pageKey).remove(svgPath);
          rebuildPicture(Integer.parseInt(pageKey));
          // drawPaths is the live list in pathsByColor, so this removal shrinks the remaining work
          // for the color. The break keeps it to one path per tap and avoids walking a shifted
          // list.
          drawPaths.remove(j);
          hit = true;
          break;
        }
      }
    }

    // Add color to done list if completed
    if (hit) {
      if (this.progressListener != null) {
        progressListener.onProgress();
      }
      // An empty list means every region of this color is filled. The color is appended to
      // filledIds, which startAnimation later replays, and the listener is told.
      drawPaths = this.svgDocument.pathsByColor.get(currentColor);
      if (drawPaths.size() <= 0 && paletteListener != null) {
        filledIds += currentColor + ";";
        paletteListener.onPaletteComplete(currentColor);
      }
      invalidateSelf();
    }
  }

  /**
   * Moves the checker highlight to color, or to the first palette entry when color is empty;
   * currentColor changes only for a non-empty color. For each palette entry with unfilled paths,
   * the paths of color get the checker shader, and the paths of the previous highlight (fillColor)
   * are repainted in their own fillColor with a 2.0 stroke. Example: after red is highlighted, a
   * call with blue sends red's remaining paths back to their fill and gives blue's the checker.
   * With an empty palette, nothing is drawn.
   */
  public final void redraw(boolean fillAll, String color, boolean invalidate) {
    if (color != null && !color.equalsIgnoreCase("")) {
      currentColor = color;
    }
    final ArrayList<PaletteEntry> entries = PaletteRegistry.instance().entries;
    if (entries.size() <= 0) return;
    HashMap<String, List<SvgPath>> pathsByColor = this.svgDocument.pathsByColor;
    if (pathsByColor != null && pathsByColor.size() > 0) {
      if (color == null || color.equalsIgnoreCase("")) {
        color = entries.get(0).id;
      }
      for (int i = 0; i < entries.size(); i++) {
        PaletteEntry entry = entries.get(i);
        List<SvgPath> paths = this.svgDocument.pathsByColor.get(entry.id);
        if (paths != null && paths.size() > 0) {
          if (color.equalsIgnoreCase(entries.get(i).id)) {
            Paint checkerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            checkerPaint.setShader(shader);
            checkerPaint.setStrokeWidth(2.0f);
            checkerPaint.setStyle(Paint.Style.FILL);
            for (int j = 0; j < paths.size(); j++) {
              this.canvas.drawPath(paths.get(j).path, checkerPaint);
            }
            checkerPaint.setShader(null);
          } else if (fillColor == Color.parseColor(entry.id)) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);
            for (int j = 0; j < paths.size(); j++) {
              SvgPath svgPath = paths.get(j);
              paint.setColor(Color.parseColor(svgPath.fillColor));
              paint.setStyle(Paint.Style.FILL);
              this.canvas.drawPath(svgPath.path, paint);
              paint.setStyle(Paint.Style.STROKE);
              paint.setStrokeWidth(2.0f);
              this.canvas.drawPath(svgPath.path, paint);
            }
          }
        }
      }
      // Stored after the loop so the loop can still match the previous highlight.
      if (color != null && !color.equalsIgnoreCase("")) {
        fillColor = Color.parseColor(color);
      }
      if (invalidate) {
        invalidateSelf();
      }
    }
  }

  /**
   * postScale accumulates onto zoomMatrix around the focus point. pageCount becomes ceil(scaleX *
   * 10): a total scale of 0.35 gives 4 and shows pages 0 to 2, while 1.0 gives 10 and shows pages
   * 0 to 8.
   */
  public final void zoom(float newScaleX, float newScaleY, float focusX, float focusY) {
    zoomMatrix.postScale(newScaleX, newScaleY, focusX, focusY);
    if (!isThumbnail) {
      zoomMatrix.getValues(scratchValues);
      this.pageCount = (int) Math.ceil(scratchValues[0] * 10);
    }
    invalidateSelf();
  }

  /**
   * Created during construction, so its messages run on the looper of the thread that builds the
   * drawable.
   */
  public AnimationHandler animationHandler = new AnimationHandler();


  /**
   * Draws the bitmap and then the label pages through zoomMatrix, which replaces the incoming
   * canvas matrix.
   */
  @Override public final void draw(@NonNull Canvas canvas) {
    canvas.setMatrix(zoomMatrix);
    if (bitmapDrawable != null) {
      if (getBounds().height() < 10 || getBounds().width() < 10) {
        Analytics.logEventWithValue("svg_draw_err", "canvas err:" + getBounds().height() + "," + getBounds().width() + ", itemId:");
      }
      bitmapDrawable.draw(canvas);
    } else {
      Analytics.logEventWithValue("svg_draw_err", "mBitmapDrawable is null, itemId:");
    }

    // One-time restore. redraw first checkers the first palette color. Then every path whose id is
    // in selectedIds is painted in its paletteColor (checkered first when that is currentColor)
    // and removed from pathsByColor, so fillAt no longer targets it. Colors left with no paths are
    // then marked done. The restore is skipped when selectedIds or currentColor is empty, but
    // needsUpdate is still cleared.
    if (needsUpdate && !isThumbnail) {
      redraw(true, null, false);
      if (selectedIds != null && currentColor != null && !selectedIds.equalsIgnoreCase("") && !currentColor
        .equalsIgnoreCase("")) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        textPaint.setColor(textColor);
        for (Map.Entry<String, List<SvgPath>> entry : this.svgDocument.pathsByColor.entrySet()) {
          String color = entry.getKey();
          List<SvgPath> svgPaths = this.svgDocument.pathsByColor.get(color);
          Iterator<SvgPath> pathIterator = svgPaths.iterator();
          while (pathIterator.hasNext()) {
            SvgPath next = pathIterator.next();
            if (next != null && ("," + selectedIds).contains("," + next.id + ",")) {
              if (next.paletteColor.equalsIgnoreCase(currentColor)) {
                textPaint.setShader(shader);
                textPaint.setColor(textColor);
                this.canvas.drawPath(next.path, textPaint);
                textPaint.setShader(null);
              }
              paint.setColor(Color.parseColor(next.paletteColor));
              paint.setStyle(Paint.Style.FILL);
              this.canvas.drawPath(next.path, paint);
              paint.setStyle(Paint.Style.STROKE);
              paint.setStrokeWidth(2.0f);
              this.canvas.drawPath(next.path, paint);
              // Removing through the iterator is what lets the loop shrink the list it walks.
              pathIterator.remove();
            }
          }
        }
        for (int i = 0; i < PaletteRegistry.instance().entries.size(); i++) {
          PaletteEntry paletteEntry = PaletteRegistry.instance().entries.get(i);
          if (paletteEntry != null) {
            List<SvgPath> paths = this.svgDocument.pathsByColor.get(paletteEntry.id);
            // Runs only when a palette listener is set; the inner loop marks the first entry whose
            // id matches, ignoring case.
            if (paths != null && paths.size() <= 0 && paletteListener != null) {
              for (int k = 0; k < PaletteRegistry.instance().entries.size(); k++) {
                if (PaletteRegistry.instance().entries.get(k).id.equalsIgnoreCase(paletteEntry.id)) {
                  PaletteRegistry.instance().entries.get(k).done = true;
                  break;
                }
              }
            }
          }
        }
        // moves completed colors to the end of the palette and refreshes it
        if (paletteListener != null) paletteListener.onPaletteRestored();
      }
      needsUpdate = false;
    }
    // draw the number pictures
    if (drawables == null) return;
    // Labels are drawn after the bitmap so they stay on top of the fills, up to the last page.
    for (int i = 0; i < pageCount - 1 && i < drawables.length; i++) {
      PictureDrawable drawable = drawables[i];
      if (drawable != null) canvas.drawPicture(drawable.getPicture());
    }
  }

  /**
   * Re-records the label Picture for one page with the same matrix as the bitmap, so numbers sit
   * on their paths. An empty or missing page clears both slots so draw skips it, and the Picture
   * and PictureDrawable objects are reused across calls.
   */
  public final void rebuildPicture(int page) {
    List<SvgPath> pathList = svgDocument.pages == null ? null : svgDocument.pages.get(String.valueOf(page));
    if (pathList == null || pathList.size() <= 0) {
      pictures[page] = null;
      drawables[page] = null;
      return;
    }
    if (pictures[page] == null) pictures[page] = new Picture();
    Canvas c = pictures[page].beginRecording(picture.getWidth(), picture.getHeight());
    c.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
    c.setMatrix(matrix);
    textPaint.setColor(textColor);
    textPaint.setTextAlign(Paint.Align.CENTER);
    for (int i = 0; i < pathList.size(); i++) {
      SvgPath svgPath = pathList.get(i);
      if (svgPath != null) {
        // text size in sp, chosen by the path's size
        float size = svgPath.size;
        float textSizeSp;
        // Larger paths get larger labels: a size of 60 falls in the over-50 band and gets 22 sp,
        // or 44 with largeText. The result is converted with scaledDensity and rounded by adding
        // 0.5 before the int cast. Only a NaN size fails every test and reaches the final 1 sp
        // branch.
        if (size >= 194.0f) {
          textSizeSp = 34.0f;
        } else if (size > 90.0f) {
          textSizeSp = 30.0f;
        } else if (size > 70.0f) {
          textSizeSp = 26.0f;
        } else if (size > 50.0f) {
          textSizeSp = 22.0f;
        } else if (size > 40.0f) {
          textSizeSp = 18.0f;
        } else if (size > 30.0f) {
          textSizeSp = 14.0f;
        } else if (size > 20.0f) {
          textSizeSp = 10.0f;
        } else if (size > 10.0f) {
          textSizeSp = 6.0f;
        } else if (size > 5.0f) {
          textSizeSp = 4.0f;
        } else if (size <= 5.0f) {
          textSizeSp = 2.0f;
        } else {
          textSizeSp = 1.0f;
        }
        if (AppConfig.largeText) {
          textSizeSp *= 2.0f;
        }
        textPaint.setTextSize((int) (textSizeSp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f));
        String color = svgPath.paletteColor;
        int number = 0;
        // The label is the 1-based position of paletteColor in the registry order: for order A, B,
        // C, a path of B shows 2. A color not in the order gets the order's size, and a null color
        // gets 0.
        if (color != null) {
          ArrayList<PaletteEntry> entries = PaletteRegistry.instance().order;
          for (PaletteEntry entry : entries) {
            number++;
            if (color.equalsIgnoreCase(entry.id)) {
              break;
            }
          }
        }
        String text = String.valueOf(number);
        float x = svgPath.center.x;
        // ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // to center the glyphs: ascent -20 and descent 5 give center.y + 7.5.
        float y = (svgPath.center.y - (textPaint.descent() + textPaint.ascent()) / 2.0f);

        c.drawText(text, x, y, textPaint);
      }
    }
    pictures[page].endRecording();
    // Created once per page; later calls re-record the same Picture it wraps.
    if (drawables[page] == null) drawables[page] = new PictureDrawable(pictures[page]);
    drawables[page].setBounds(0, 0, picture.getWidth(), picture.getHeight());
  }

  /**
   * Prepares a replay. The queue is filledIds split on ';' (completion order) or, when none are
   * recorded, every palette entry. Every path still in pathsByColor is painted in its own
   * fillColor, and then the first END_ANIM is posted. Returns early with no document or an empty
   * color map.
   */
  public final void startAnimation(boolean restart) {
    if (svgDocument == null) return;
    if (svgDocument.pathsByColor == null || svgDocument.pathsByColor.isEmpty()) return;
    this.restart = restart;
    playIndex = 0;
    final ArrayList<String> pending = this.pendingIds;
    pending.clear();
    if (filledIds != null && !filledIds.equalsIgnoreCase("")) {
      String[] items = filledIds.split(";");
      for (int i = 0; i < items.length; i++) {
        String item = items[i];
        if (!item.equalsIgnoreCase("")) {
          pending.add(item);
        }
      }
    } else {
      for (int i = 0; i < PaletteRegistry.instance().entries.size(); i++) {
        PaletteEntry entry = PaletteRegistry.instance().entries.get(i);
        pending.add(entry.id);
      }
    }
    if (this.svgDocument.pathsByColor != null) {
      this.canvas.setMatrix(matrix);
      for (Map.Entry<String, List<SvgPath>> entry : this.svgDocument.pathsByColor.entrySet()) {
        List<SvgPath> pathList = this.svgDocument.pathsByColor.get(entry.getKey());
        if (pathList != null && pathList.size() > 0) {
          for (int i = 0; i < pathList.size(); i++) {
            textPaint.setColor(Color.parseColor(pathList.get(i).fillColor));
            this.canvas.drawPath(pathList.get(i).path, textPaint);
          }
        }
      }
    }
    // Spreads 5000 ms over the color count with integer division, then clamps: 50 colors give 100
    // ms, while 20 colors give 250, which clamps to 150.
    this.frameDelay = this.totalDelay / this.svgDocument.pathsByColor.size();
    if (this.frameDelay < 2) this.frameDelay = 2;
    if (this.frameDelay > 150) this.frameDelay = 150;
    animationHandler.sendEmptyMessageDelayed(END_ANIM, frameDelay);
  }

  public final int totalDelay = 5000;

  @Override public final int getIntrinsicWidth() {
    // Falls back to 2500 once release has nulled picture.
    return picture == null ? 2500 : picture.getWidth();
  }

  @Override public final int getIntrinsicHeight() {
    return picture == null ? 2500 : picture.getHeight();
  }

  @Override public final int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }

  @Override public final void setAlpha(int alpha) {

  }

  @Override public final void setColorFilter(@Nullable ColorFilter colorFilter) {
  }

  public final class AnimationHandler extends Handler {

    /**
     * Each END_ANIM paints every path listed for pendingIds[playIndex] in that color, advances
     * playIndex, invalidates and posts the next step after frameDelay. A missing list or an
     * exception skips the color without invalidating. Once playIndex passes the end, no further
     * step is posted and finishListener is told. A handler cleared by release stops the chain.
     */
    @Override public final void handleMessage(@NonNull Message msg) {
      super.handleMessage(msg);
      if (msg.what == END_ANIM) {
        if (animationHandler != null) {
          if (playIndex >= 0 && playIndex < pendingIds.size()) {
            String id = pendingIds.get(playIndex);
            if (svgDocument.pathsByColor == null) return;
            canvas.setMatrix(matrix);
            try {
              List<SvgPath> paths = svgDocument.pathsByColor.get(id);
              if (paths == null) {
                playIndex++;
                animationHandler.sendEmptyMessageDelayed(END_ANIM, frameDelay);
                return;
              }
              for (int i = 0; i < paths.size(); i++) {
                textPaint.setColor(Color.parseColor(id));
                canvas.drawPath(paths.get(i).path, textPaint);
              }
            } catch (Exception e) {
              e.printStackTrace();
              playIndex++;
              animationHandler.sendEmptyMessageDelayed(END_ANIM, frameDelay);
              return;
            }
            playIndex++;
            invalidateSelf();
            animationHandler.sendEmptyMessageDelayed(END_ANIM, frameDelay);
            return;
          }
          if (finishListener != null) finishListener.onFinish();
        }
      } else if (msg.what == RESTART_ANIM) {
        // Rebuilds the queue and starts over with the restart flag from the last startAnimation
        // call.
        startAnimation(restart);
      }
    }
  }
}
