package app.svg;

import app.svg.SvgDocument.PaletteEntry;

import java.util.ArrayList;

/**
 * The palette of the picture being shown: entries in the order the palette shows them, order in
 * the fixed order that numbers the labels.
 */
public final class PaletteRegistry {
  private static final PaletteRegistry INSTANCE = new PaletteRegistry();
  /**
   * Both lists hold the same entry objects, so marking one done or selected shows in both.
   */
  public final ArrayList<PaletteEntry> entries = new ArrayList<>();
  public final ArrayList<PaletteEntry> order = new ArrayList<>();

  public static PaletteRegistry instance() {
    return INSTANCE;
  }

  /** Takes the document's colours, in order of first use, as both the palette and the numbering. */
  public void load(SvgDocument document) {
    // Cleared first, so a new picture never keeps colours from the previous one.
    entries.clear();
    order.clear();
    // pathsByColor is a LinkedHashMap, so colours come in order of first use and get indexes 0, 1,
    // 2 and so on.
    for (String color : document.pathsByColor.keySet()) {
      PaletteEntry entry = new PaletteEntry(color, order.size());
      entries.add(entry);
      order.add(entry);
    }
  }
}
