package com.telmevia.coloringbook;

import androidx.appcompat.app.AppCompatActivity;

public class Launcher extends AppCompatActivity
{
	/** Counts the user's taps and closes; the ad code reads it. */
	public static long lastEventTime;
}
