package com.telmevia.coloringbook;

import android.app.Activity;

/**
 * The launcher activity. Here only the member the purchase dialogs call: a count of user events
 * (taps, closes) that the ad code reads.
 */
public class Launcher extends Activity {
    public static long lastEventTime;
}
