package com.telmevia.coloringbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.telmevia.coloringbook.orm.MyArt;

import catalogserver.CatalogServer;
import data.ArtUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The colouring screen run as a user runs it, on pictures from the stand-in catalogue server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayAreaTest {
    private static CatalogServer server;
    private static String setting;
    private ActivityController<PlayArea> controller;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new CatalogServer(new File("stubs/catalog-server/data"), 0);
        setting = System.setProperty("catalog.url", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.setProperty("catalog.url", setting);
    }

    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    PlayArea open(String itemId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayArea.class).putExtra("itemId", itemId);
        controller = Robolectric.buildActivity(PlayArea.class, intent).setup();
        PlayArea pl = controller.get();
        await(() -> pl.loaded);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return pl;
    }

    /** A finger press on a ClickBinder-bound view, with its release animation played out. */
    static void press(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Taps the paint view where the picture point (x, y), in 2500 units, is shown. */
    static void tap(PlayArea pl, float x, float y) {
        float[] p = {x * 1.6f, y * 1.6f};
        pl.paintView.imageDrawable.zoomMatrix.mapPoints(p);
        long t = SystemClock.uptimeMillis();
        pl.paintView.onTouch(pl.paintView, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p[0], p[1], 0));
        pl.paintView.onTouch(pl.paintView, MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p[0], p[1], 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the palette colour as a user does, by its swatch. */
    static void choose(PlayArea pl, String color) {
        for (int i = 0; i < pl.colorAdapter.items.size(); i++) {
            if (pl.colorAdapter.items.get(i).id.equalsIgnoreCase(color)) {
                pl.colorRecycler.findViewHolderForAdapterPosition(i).itemView.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(color);
    }

    @Test
    public void showsTheDownloadedPictureWithItsNumbersAndPalette() {
        PlayArea pl = open("p001");
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "items/p001.svg").exists());
        assertEquals(4, pl.colorAdapter.getItemCount());
        assertNotNull(pl.colorRecycler.findViewHolderForAdapterPosition(3));
        assertEquals(4, pl.paintView.imageDrawable.svgDocument.pages.get("0").size());
        assertEquals(4, pl.progressBar.getMax());
        assertEquals(0, pl.progressBar.getProgress());
    }
}
