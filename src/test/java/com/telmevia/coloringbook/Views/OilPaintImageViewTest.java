/*
 * Covers SvgDocument parsing and OilPaintImageView's fill-by-tap, pinch handling, restoring of
 * saved fills and parse failure. load() puts the view in a bare Activity, records palette listener
 * calls in events, and starts loadArt(). It then polls the main looper until the load callback has
 * put a result code into results. Once the view has loaded, it is laid out at 1000×1000 and drawn
 * once, so taps can be mapped to view pixels through the drawable's zoomMatrix.
 */
package com.telmevia.coloringbook.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.svg.PaletteRegistry;
import app.svg.SvgDocument;
import callbacks.PaletteListener;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OilPaintImageViewTest {
  /**
   * The assertions show that fills written as '#f00' and '#FF0000' both land under RED, so colour
   * keys take this six-digit uppercase form.
   */
  static final String RED = "#FF0000", BLUE = "#0000FF";
  // Ids "1" and "11": a substring match would mix them up.
  static final String SVG = "<svg xmlns='http://www.w3.org/2000/svg' viewBox='0 0 100 100'>"
      + "<path id='1' fill='#f00' d='M0 0H50V50H0Z'/>"
      + "<path id='11' fill='#0000ff' d='M50 0H100V50H50Z'/>"
      + "<path id='2' fill='#FF0000' d='M0 50H100V100H0Z'/>"
      + "<path d='M0 50H100' stroke='#000000' fill='none'/></svg>";

  /**
   * JUnit makes a new instance for each test, so these lists start empty every time.
   */
  final List<Integer> results = new ArrayList<>();
  final List<String> events = new ArrayList<>();

  /**
   * filledIds is a list of ids, each followed by a comma, such as "11,". pickColor is the colour
   * restored as selected; both may be empty.
   */
  OilPaintImageView load(String svg, String filledIds, String pickColor) {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    OilPaintImageView view = new OilPaintImageView(activity, null);
    view.paletteListener = new PaletteListener() {
      @Override public void onPaletteComplete(String color) {
        events.add("complete " + color);
      }

      @Override public void onPaletteRestored() {
        events.add("restored");
      }
    };
    view.loadArt(new ByteArrayInputStream(svg.getBytes(StandardCharsets.UTF_8)), false, filledIds, pickColor, results::add);
    // The wait is capped at 5 s of wall time; if no result arrives, the test moves on and fails on
    // its assertions instead of hanging.
    long end = System.currentTimeMillis() + 5000;
    while (results.isEmpty() && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        throw new RuntimeException(e);
      }
    }
    // After a parse error imageDrawable stays null, so layout and drawing are skipped.
    if (view.imageDrawable != null) {
      view.layout(0, 0, 1000, 1000);
      view.draw(new Canvas(Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888)));
    }
    return view;
  }

  /** Taps the view where the document point (x, y) in 2500 units is shown. */
  static void tap(OilPaintImageView view, float x, float y) {
    // Document units are scaled by 1.6 before zoomMatrix maps them to view pixels. For example,
    // (625, 625), the centre of path 1, becomes (1000, 1000) in the drawable bitmap.
    float[] p = {x * 1.6f, y * 1.6f};
    view.imageDrawable.zoomMatrix.mapPoints(p);
    long t = SystemClock.uptimeMillis();
    // Down and up at the same point, 50 ms apart, with no move between them, make a tap.
    view.onTouch(view, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p[0], p[1], 0));
    view.onTouch(view, MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p[0], p[1], 0));
  }

  @Test
  public void parsesRegionsColoursAndPages() throws Exception {
    SvgDocument doc = SvgDocument.parse(new ByteArrayInputStream(SVG.getBytes(StandardCharsets.UTF_8)));
    // Three filled paths count as regions; the stroke-only path is the one line.
    assertEquals(3, doc.paths.size());
    assertEquals(1, doc.lines.size());
    assertEquals(2, doc.pathsByColor.get(RED).size());
    assertEquals("11", doc.pathsByColor.get(BLUE).get(0).id);
    SvgDocument.SvgPath first = doc.paths.get(0);
    // Path 1 spans 0..50 of a 100-unit viewBox, which is 0..1250 in 2500 units, so its centre sits
    // at 625.
    assertEquals(625f, first.center.x, 0.5f);
    assertEquals(625f, first.size, 0.5f);
    // A parsed path starts unpainted whatever its fill; the fill only decides its colour group.
    assertEquals(SvgDocument.UNPAINTED, first.fillColor);
    assertTrue(doc.pages.get("0").contains(first));
  }

  @Test
  public void tapFillsOnlyARegionOfTheSelectedColour() {
    OilPaintImageView view = load(SVG, "", "");
    // The load callback reports 0 on success; a parse error gives -2.
    assertEquals(Integer.valueOf(0), results.get(0));
    assertEquals(RED, PaletteRegistry.instance().entries.get(0).id);
    int[] progress = {0};
    view.setPaintProgressListener(() -> progress[0]++);
    // Blue is selected while the tap lands on red path 1, so nothing is painted and the progress
    // listener is not called.
    view.selectColor(BLUE);
    tap(view, 625, 625);
    assertEquals(0, view.getPaintedPathCount());
    view.selectColor(RED);
    tap(view, 625, 625);
    assertEquals(1, progress[0]);
    assertEquals("1,", view.getFilledIds());
    // One of three paths painted gives 100/3, rounded down to 33.
    assertEquals(33, view.getColorPercent());
    // Bitmap pixel (1000, 1000) is document point (625, 625) scaled by 1.6, inside path 1.
    assertEquals(Color.RED, view.imageDrawable.bitmapDrawable.getBitmap().getPixel(1000, 1000));
    // (1250, 1900) lies in path 2, which spans y 1250..2500. Painting it uses up red, so
    // onPaletteComplete fires once and only blue is left unpainted.
    tap(view, 1250, 1900);
    assertEquals("[complete " + RED + "]", events.toString());
    assertEquals(1, view.getColorsNotPaint());
  }

  /** Both fingers on a row, the second one dx view pixels right of the first. */
  static MotionEvent twoFingers(long t, int action, float[] p, float dx) {
    MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
    properties[1].id = 1;
    MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
    coords[0].x = p[0];
    coords[0].y = coords[1].y = p[1];
    coords[1].x = p[0] + dx;
    // The extra arguments are metaState 0, buttonState 0, precision 1 and 1, and device id, edge
    // flags, source and flags all 0.
    return MotionEvent.obtain(t, t, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
  }

  @Test
  public void aPinchWhoseLastFingerLiftsAfterTheOtherIsNoTap() {
    OilPaintImageView view = load(SVG, "", "");
    view.selectColor(RED);
    float[] p = {1250 * 1.6f, 1900 * 1.6f};
    view.imageDrawable.zoomMatrix.mapPoints(p);
    long t = SystemClock.uptimeMillis();
    // Pointer index 1 goes into the action's index bits, so POINTER_DOWN and POINTER_UP refer to
    // the second finger.
    int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    view.onTouch(view, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p[0], p[1], 0));
    view.onTouch(view, twoFingers(t, MotionEvent.ACTION_POINTER_DOWN | second, p, 250));
    // The gap grows from 250 to 350 pixels, a spread the view sees as a pinch.
    view.onTouch(view, twoFingers(t + 20, MotionEvent.ACTION_MOVE, p, 350));
    view.onTouch(view, twoFingers(t + 40, MotionEvent.ACTION_POINTER_UP | second, p, 350));
    // On its own, this final up at the first finger's down point would look like a tap. The view
    // has to remember the pinch so that nothing gets painted.
    view.onTouch(view, MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, p[0], p[1], 0));
    assertEquals(0, view.getPaintedPathCount());
  }

  @Test
  public void restoresExactlyTheSavedIds() {
    // Restoring "11," with blue selected must paint path 11 only, not path 1, whose id "1" is
    // contained in it.
    OilPaintImageView view = load(SVG, "11,", BLUE);
    assertEquals(1, view.getPaintedPathCount());
    // A restored path leaves its colour group and page "0", while red keeps both of its paths.
    assertEquals(2, view.imageDrawable.svgDocument.pathsByColor.get(RED).size());
    assertTrue(view.imageDrawable.svgDocument.pathsByColor.get(BLUE).isEmpty());
    // Emptying the blue group on restore reports onPaletteRestored.
    assertTrue(events.contains("restored"));
    assertFalse(view.imageDrawable.svgDocument.pages.get("0").contains(view.imageDrawable.svgDocument.paths.get(1)));
  }

  @Test
  public void parseErrorCallsBackAsFailed() {
    // The SVG is cut off mid-path, so parsing fails.
    OilPaintImageView view = load("<svg><path id='1' fill='#f00' d='M0 0H", "", "");
    assertEquals("[-2]", results.toString());
    assertEquals(null, view.imageDrawable);
  }
}
