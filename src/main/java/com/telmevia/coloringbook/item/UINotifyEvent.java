package com.telmevia.coloringbook.item;

/**
 * A notice to the home screen: 0 asks for the rate-us dialog (a picture was completed), 2 asks
 * the tabs to refresh (the catalogue loaded, or a picture was saved).
 */
public class UINotifyEvent {
    /**
     * Final, so one event carries one request; post a new event for another.
     */
    public final int code;

    public UINotifyEvent(int code) {
        this.code = code;
    }
}
