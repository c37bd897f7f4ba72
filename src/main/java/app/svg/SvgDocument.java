package app.svg;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Picture;
import android.graphics.RectF;

import androidx.core.graphics.PathParser;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import data.ArtUtils;

/**
 * A colouring page read from SVG. Every {@code <path>} with an id and a colour fill is a region to
 * paint in that colour; other paths are line art drawn as they are. Coordinates are scaled from the
 * viewBox into the 2500-unit document space that the drawable assumes.
 */
public final class SvgDocument {
  /**
   * Every region is scaled into a SIZE × SIZE square; render scales back to the output size. A
   * viewBox of 0 0 500 1000 scales x by 5 and y by 2.5.
   */
  public static final float SIZE = 2500f;
  /** How a region looks before it is painted. */
  public static final String UNPAINTED = "#FFFFFF";
  public static final int OUTLINE = Color.parseColor("#9E9E9E");

  /** Every region, in document order. */
  public ArrayList<SvgPath> paths = new ArrayList<>();
  /** Line art: paths that are not regions, with their own paint. */
  public ArrayList<SvgPath> lines = new ArrayList<>();
  public ArrayList<Paint> linePaints = new ArrayList<>();
  /** Palette colour to its remaining regions, in order of first use. */
  public HashMap<String, List<SvgPath>> pathsByColor = new LinkedHashMap<>();
  /** Label pages "0".."39" to their remaining regions. */
  public HashMap<String, List<SvgPath>> pages = new HashMap<>();

  public static SvgDocument parse(InputStream stream) throws SvgParseException {
    SvgDocument document = new SvgDocument();
    // Pages "0".."39" are made up front, so the handler's pages.get finds a list for any key in
    // that range.
    for (int i = 0; i < 40; i++) {
      document.pages.put(String.valueOf(i), new ArrayList<>());
    }
    try {
      SAXParserFactory factory = SAXParserFactory.newInstance();
      factory.setNamespaceAware(false);
      factory.newSAXParser().parse(new InputSource(stream), document.new Handler());
    } catch (SvgParseException e) {
      throw e;
    } catch (Exception e) {
      throw new SvgParseException("Invalid SVG: " + e.getMessage(), e);
    }
    // A page with only line art has nothing to colour and is rejected.
    if (document.paths.isEmpty()) {
      throw new SvgParseException("No regions to colour");
    }
    return document;
  }

  /**
   * Records the unpainted page: regions in their fill colour with a thin outline, then the line
   * art.
   */
  public Picture render(int width, int height, RenderOptions renderOptions) {
    Picture picture = new Picture();
    Canvas canvas = picture.beginRecording(width, height);
    // Maps document units to pixels: at 500×500 one unit is 0.2 px.
    canvas.scale(width / SIZE, height / SIZE);
    Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint outline = new Paint(Paint.ANTI_ALIAS_FLAG);
    outline.setStyle(Paint.Style.STROKE);
    // In document units, so the outline thins with the output: 2 units is 0.4 px at 500 px.
    outline.setStrokeWidth(2f);
    outline.setColor(OUTLINE);
    for (SvgPath svgPath : paths) {
      // This is fillColor, not paletteColor, so unpainted regions show UNPAINTED.
      fill.setColor(Color.parseColor(svgPath.fillColor));
      canvas.drawPath(svgPath.path, fill);
      canvas.drawPath(svgPath.path, outline);
    }
    // lines and linePaints are filled in pairs, so index i matches in both.
    for (int i = 0; i < lines.size(); i++) {
      canvas.drawPath(lines.get(i).path, linePaints.get(i));
    }
    picture.endRecording();
    return picture;
  }

  /**
   * Empties every collection. pages loses its 40 lists as well, so the document cannot take
   * regions again.
   */
  public void release() {
    paths.clear();
    lines.clear();
    linePaints.clear();
    pathsByColor.clear();
    pages.clear();
  }

  /** Normalises "#abc" and "#AABBCC" to "#AABBCC"; returns null for anything that is no colour. */
  static String colorOf(String value) {
    if (value == null) return null;
    value = value.trim();
    // The three-digit form doubles each digit: #a1c becomes #aa11cc, and then upper case.
    if (value.length() == 4 && value.charAt(0) == '#') {
      value = "#" + value.charAt(1) + value.charAt(1) + value.charAt(2) + value.charAt(2) + value.charAt(3) + value.charAt(3);
    }
    // Names such as "red" or "none" fail here, so a path filled that way becomes line art.
    if (value.length() != 7 || value.charAt(0) != '#') return null;
    try {
      // Catches non-hex characters, e.g. #GGGGGG, which pass the length check.
      Color.parseColor(value);
    } catch (IllegalArgumentException e) {
      return null;
    }
    // Upper case, so #aabbcc and #AABBCC share one palette entry.
    return value.toUpperCase();
  }

  private final class Handler extends DefaultHandler {
    private final Matrix viewBox = new Matrix();

    @Override public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
      // Any prefix is stripped, so svg:path is read as path; the parser is not namespace aware.
      String name = qName.substring(qName.indexOf(':') + 1);
      if (name.equals("svg")) {
        String box = attributes.getValue("viewBox");
        if (box != null) {
          String[] parts = box.trim().split("[\\s,]+");
          // With any other count the matrix stays identity and coordinates are used unscaled.
          if (parts.length == 4) {
            float w = Float.parseFloat(parts[2]);
            float h = Float.parseFloat(parts[3]);
            // Translate first, then scale. For viewBox 10 20 500 500, (10,20) maps to (0,0) and
            // (510,520) maps to (2500,2500).
            viewBox.setTranslate(-Float.parseFloat(parts[0]), -Float.parseFloat(parts[1]));
            viewBox.postScale(SIZE / w, SIZE / h);
          }
        }
      } else if (name.equals("path")) {
        String data = attributes.getValue("d");
        // A path without d is skipped.
        if (data == null) return;
        Path path;
        try {
          path = PathParser.createPathFromPathData(data);
        } catch (RuntimeException e) {
          throw new SvgParseException("Bad path data: " + attributes.getValue("id"), e);
        }
        // Uses the viewBox the svg element set, or identity if it had none.
        path.transform(viewBox);
        SvgPath svgPath = new SvgPath();
        svgPath.id = attributes.getValue("id");
        svgPath.path = path;
        String color = colorOf(attributes.getValue("fill"));
        // A path without an id or a usable fill colour is line art.
        if (svgPath.id == null || color == null) {
          addLine(svgPath, attributes);
          return;
        }
        svgPath.paletteColor = color;
        svgPath.fillColor = UNPAINTED;
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        // Half the shorter side of the bounds: a 300 × 80 region gives 40.
        svgPath.size = Math.min(bounds.width(), bounds.height()) / 2f;
        svgPath.center = new SvgPoint(bounds.centerX(), bounds.centerY());
        paths.add(svgPath);
        List<SvgPath> list = pathsByColor.get(color);
        if (list == null) {
          list = new ArrayList<>();
          pathsByColor.put(color, list);
        }
        list.add(svgPath);
        // Also filed under the label page for its size.
        pages.get(ArtUtils.keyFor(svgPath.size)).add(svgPath);
      }
    }

    private void addLine(SvgPath svgPath, Attributes attributes) {
      String fill = colorOf(attributes.getValue("fill"));
      String stroke = colorOf(attributes.getValue("stroke"));
      String width = attributes.getValue("stroke-width");
      Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      // With a stroke the path is stroked in the stroke colour, and also filled when it has a fill
      // colour.
      if (stroke != null) {
        paint.setStyle(fill != null ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
        paint.setColor(Color.parseColor(stroke));
        // The stroke width is 1 when stroke-width is absent.
        paint.setStrokeWidth(width == null ? 1f : Float.parseFloat(width));
      } else if (fill != null || attributes.getValue("fill") == null) {
        paint.setColor(fill == null ? Color.BLACK : Color.parseColor(fill));
      } else {
        // A fill that is set but is no colour, such as "none", with no stroke draws nothing, so
        // the path is dropped.
        return;
      }
      // Added together so that both lists stay index-aligned.
      lines.add(svgPath);
      linePaints.add(paint);
    }
  }

  /** A region: what it is painted with, how it looks unpainted, its label size and anchor. */
  public static final class SvgPath {
    public String id;
    public Path path;
    public float size;
    public String paletteColor;
    public String fillColor;
    public SvgPoint center;
  }

  public static final class SvgPoint {
    public final float x, y;

    public SvgPoint(float x, float y) {
      this.x = x;
      this.y = y;
    }
  }

  /** A palette colour; done once all its regions are painted. index is its place in the numbering. */
  public static final class PaletteEntry {
    public String id;
    public boolean done;
    public boolean selected;
    public int index;

    public PaletteEntry() {
    }

    public PaletteEntry(String id, int index) {
      this.id = id;
      this.index = index;
    }
  }
}
