package com.telmevia.coloringbook;

import androidx.appcompat.app.AppCompatActivity;

public class Launcher extends AppCompatActivity {
  /** Counts user actions. */
  public static long lastEventTime;
}
