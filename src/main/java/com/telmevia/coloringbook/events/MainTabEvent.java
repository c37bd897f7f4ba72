package com.telmevia.coloringbook.events;

/** Asks the home screen to show one of its tabs. */
public class MainTabEvent {
    /**
     * Index into the bottom navigation: 0 Gallery, 1 Mine, 2 Settings.
     */
    public final int tab;

    public MainTabEvent(int tab) {
        this.tab = tab;
    }
}
