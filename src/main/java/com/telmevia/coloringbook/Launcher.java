package com.telmevia.coloringbook;

import androidx.fragment.app.FragmentActivity;

/**
 * Placeholder with only what the ad code reads; the start issue writes the launcher screen.
 */
public class Launcher extends FragmentActivity {
    /** Counts the user's steps since the last interstitial; AdManager shows one only above 1. */
    public static long lastEventTime;
}
