package com.telmevia.coloringbook.item;

/**
 * Asks the home screens to refresh: depth 0 the banners, 1 and 2 the category pages and themes.
 */
public class UINotifyEvent {
    public final int depth;

    public UINotifyEvent(int depth) {
        this.depth = depth;
    }
}
