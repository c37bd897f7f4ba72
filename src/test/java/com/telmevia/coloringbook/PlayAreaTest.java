/*
 * Drives PlayArea with native graphics, opening items p001 to p003 from CatalogServerRule or an
 * SVG the test writes itself. open builds the activity, waits until it is loaded, and draws the
 * decor once so the paint view fits the picture. tap maps picture points through the zoom matrix
 * into touches, choose clicks palette swatches, and press plays out ClickBinder touches.
 * Assertions read PlayArea's fields, the saved MyArt and hint count from ArtUtils, and the latest
 * dialog or started activity.
 */
package com.telmevia.coloringbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.privacysandbox.ads.adservices.java.internal.AdsConfig;

import com.telmevia.coloringbook.orm.MyArt;

import app.ads.AdManager;
import app.dialog.ExitGameDialog;
import app.dialog.RewardDialog;
import app.dialog.WatchAdConfirmDialog;

import catalogserver.CatalogServerRule;
import data.ArtUtils;
import kotlinx.coroutines.f0_2;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import twice.kpop.coloring.paint.by.number.R;

/** The colouring screen run as a user runs it, on pictures from the stand-in catalogue server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayAreaTest {
    @ClassRule
    public static final CatalogServerRule catalog = new CatalogServerRule();
    /**
     * The controller from the latest open, kept so a test can destroy the first screen before
     * reopening.
     */
    private ActivityController<PlayArea> controller;

    /**
     * Unlike CompletedTest.waitFor, this fails inside the loop with "timed out" after 10 s. Each
     * pass runs 10 ms of looper time and sleeps 10 ms for worker threads. An interrupt is rethrown
     * unchecked, so callers need not declare it.
     */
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
        // loaded turns true only once the picture has been read.
        await(() -> pl.loaded);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The screen as the device draws it: the first draw fits the picture and restores saved
        // regions.
        View root = pl.getWindow().getDecorView();
        // A throwaway bitmap of the decor's size; only the draw's side effects matter.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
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
        // Scales 2500-unit picture points by 1.6 into drawable space, so 625 becomes 1000;
        // zoomMatrix then maps them to view pixels.
        float[] p = {x * 1.6f, y * 1.6f};
        pl.paintView.imageDrawable.zoomMatrix.mapPoints(p);
        long t = SystemClock.uptimeMillis();
        // Calls onTouch directly instead of dispatching, so only the paint view's handler sees the
        // touches.
        pl.paintView.onTouch(pl.paintView, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p[0], p[1], 0));
        pl.paintView.onTouch(pl.paintView, MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p[0], p[1], 0));
        // Runs posted work without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the palette colour as a user does, by its swatch. */
    static void choose(PlayArea pl, String color) {
        for (int i = 0; i < pl.colorAdapter.items.size(); i++) {
            // Matches the swatch id ignoring case, so "#e53935" also finds "#E53935".
            if (pl.colorAdapter.items.get(i).id.equalsIgnoreCase(color)) {
                // The swatch must be laid out; for an unattached position the view holder is null
                // and this throws.
                pl.colorRecycler.findViewHolderForAdapterPosition(i).itemView.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // A colour the palette lacks fails with the colour as the message.
        throw new AssertionError(color);
    }

    @Test
    public void showsTheDownloadedPictureWithItsNumbersAndPalette() {
        PlayArea pl = open("p001");
        // The server's picture is kept under files/items as p001.svg.
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "items/p001.svg").exists());
        // Four colours, four paths on page "0", and a progress bar counting regions from 0 of 4.
        assertEquals(4, pl.colorAdapter.getItemCount());
        assertNotNull(pl.colorRecycler.findViewHolderForAdapterPosition(3));
        assertEquals(4, pl.paintView.imageDrawable.svgDocument.pages.get("0").size());
        assertEquals(4, pl.progressBar.getMax());
        assertEquals(0, pl.progressBar.getProgress());
    }
    @Test
    public void tapFillsARegionOfTheChosenColourOnlyAndProgressRises() {
        PlayArea pl = open("p001");
        choose(pl, "#1E88E5");
        // Blue on the region at (625,625) paints nothing and leaves progress at 0; only red fills
        // it.
        tap(pl, 625, 625);
        assertEquals(0, pl.paintView.getPaintedPathCount());
        assertEquals(0, pl.progressBar.getProgress());
        choose(pl, "#E53935");
        tap(pl, 625, 625);
        assertEquals("a1,", pl.paintView.getFilledIds());
        assertEquals(1, pl.progressBar.getProgress());
        // One of four regions is 25%.
        assertEquals("25%", pl.progressText.getText().toString());
    }

    @Test
    public void leavingSavesTheFilledRegionsAndReopeningRestoresThem() {
        PlayArea pl = open("p001");
        choose(pl, "#E53935");
        tap(pl, 625, 625);
        pl.onBackPressed();
        ExitGameDialog dialog = (ExitGameDialog) ShadowDialog.getLatestDialog();
        // The quit button answers ClickBinder touches, so it is pressed with a touch pair.
        press(dialog.quitButton);
        await(pl::isFinishing);
        MyArt art = ArtUtils.findArt("p001");
        // Leaving saves the picture as in progress, with "a1," and 25.
        assertEquals("inprogress", art.getStatus());
        assertEquals("a1,", art.getFilledIds());
        assertEquals(25, art.getPercent());
        // The old screen is destroyed before the same item is opened again.
        controller.destroy();

        pl = open("p001");
        assertEquals(1, pl.paintView.getPaintedPathCount());
        assertEquals(1, pl.progressBar.getProgress());
        // Red's remaining path list is empty after the restore, and its swatch, now at index 3, is
        // marked done.
        assertTrue(pl.paintView.imageDrawable.svgDocument.pathsByColor.get("#E53935").isEmpty());
        assertTrue(pl.colorAdapter.items.get(3).done);
    }

    @Test
    public void hintSpendsOneAndCentresARemainingRegion() {
        // Gives the user two hints before opening.
        ArtUtils.addHints(2);
        PlayArea pl = open("p002");
        assertEquals("2", pl.hintCountText.getText().toString());
        choose(pl, "#8E24AA");
        press(pl.findViewById(R.id.paint_hint));
        // One hint is spent, in the stored count and in the label.
        assertEquals(1, ArtUtils.getUser().getHint());
        assertEquals("1", pl.hintCountText.getText().toString());
        // The purple band's centre is brought to the view's reference point, zoomed in.
        float[] centre = {1250 * 1.6f, 1249.5f * 1.6f};
        pl.paintView.imageDrawable.zoomMatrix.mapPoints(centre);
        assertEquals(pl.paintView.getWidth() / 1.6f, centre[0], 1f);
        assertEquals(pl.paintView.getHeight() / 1.6f, centre[1], 1f);
        float[] values = new float[9];
        pl.paintView.imageDrawable.zoomMatrix.getValues(values);
        // values[0] is the matrix's x scale: a 2.5 zoom.
        assertEquals(2.5f, values[0], 0.01f);
    }

    @Test
    public void withNoHintsTheWatchAdDialogGrantsAHintThroughARewardedAd() {
        PlayArea pl = open("p001");
        // With no hints the label shows "+".
        assertEquals("+", pl.hintCountText.getText().toString());
        // Waits until the alternate rewarded unit reports ready before the hint button is pressed.
        await(() -> AdManager.isRewardVideoReady(AdsConfig.rewardedAdUnitIdAlt));
        press(pl.findViewById(R.id.paint_hint));
        WatchAdConfirmDialog dialog = (WatchAdConfirmDialog) ShadowDialog.getLatestDialog();
        press(dialog.actionButton);
        assertFalse(dialog.isShowing());
        // The rewarded ad grants one hint.
        assertEquals(1, ArtUtils.getUser().getHint());
        assertEquals("1", pl.hintCountText.getText().toString());
        // The hint animation plays to its end, which empties and hides its layout.
        ViewGroup hint = pl.findViewById(R.id.paint_add_hint);
        await(() -> hint.getVisibility() == View.GONE);
        assertEquals(0, hint.getChildCount());
    }

    @Test
    public void fillingEveryRegionSavesTheCompletedPictureAndOpensCompleted() {
        PlayArea pl = open("p003");
        choose(pl, "#90CAF9");
        // The (100,100) region is the only #90CAF9 one, so that colour finishes.
        tap(pl, 100, 100);
        // The finished colour goes to the end of the palette and the next one is chosen.
        assertEquals("#F44336", pl.colorAdapter.items.get(0).id.toUpperCase());
        assertTrue(pl.colorAdapter.items.get(0).selected);
        // The centre region is the last unfilled one; filling it completes the picture.
        tap(pl, 1250, 1250);
        await(pl::isFinishing);
        MyArt art = ArtUtils.findArt("p003");
        assertEquals("completed", art.getStatus());
        assertEquals(100, art.getPercent());
        Intent next = shadowOf(pl).getNextStartedActivity();
        // Completion finishes this screen and starts Completed for the same item.
        assertEquals("com.telmevia.coloringbook.Completed", next.getComponent().getClassName());
        assertEquals("p003", next.getStringExtra("itemId"));
    }
    @Test
    public void crossingHalfwayOnALargePictureOpensTheRewardDialogThatGrantsHints() throws Exception {
        // A kept picture of 250 regions, 124 of them filled before.
        StringBuilder svg = new StringBuilder("<svg xmlns='http://www.w3.org/2000/svg' viewBox='0 0 2500 2500'>");
        StringBuilder filled = new StringBuilder();
        for (int i = 0; i < 250; i++) {
            // Region i is a 100x250 box at column i%25 and row i/25, so 25 columns by 10 rows tile
            // 2500x2500. r249 spans x 2400 to 2500 and y 2250 to 2500.
            svg.append("<path id='r").append(i).append("' fill='#E53935' d='M").append(i % 25 * 100).append(' ')
                    .append(i / 25 * 250).append("h100v250h-100Z'/>");
            // r0 to r123 count as filled: 124 regions.
            if (i < 124) filled.append('r').append(i).append(',');
        }
        File file = new File(f0_2.picturePath(RuntimeEnvironment.getApplication(), "big"));
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), svg.append("</svg>").toString().getBytes(StandardCharsets.UTF_8));
        // 124 of 250 is 49.6%, saved as 49.
        ArtUtils.saveProgress("inprogress", "big", filled.toString(), "#E53935", "", 49);
        PlayArea pl = open("big");
        // The reward badge shows while the picture is under half done.
        assertEquals(View.VISIBLE, pl.rewardBadge.getVisibility());
        // (2450,2375) is r249's centre, an unfilled region; filling it makes 125 of 250, exactly
        // half.
        tap(pl, 2450, 2375);
        assertEquals(125, pl.progressBar.getProgress());
        // Crossing half hides the badge and opens the RewardDialog.
        assertEquals(View.INVISIBLE, pl.rewardBadge.getVisibility());
        RewardDialog dialog = (RewardDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.receive_continue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Continuing in the dialog leaves the user three hints.
        assertEquals(3, ArtUtils.getUser().getHint());
        assertEquals("3", pl.hintCountText.getText().toString());
    }
    @Test
    public void aPictureTheServerDoesNotHaveClosesTheScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayArea.class).putExtra("itemId", "p999");
        PlayArea pl = Robolectric.buildActivity(PlayArea.class, intent).setup().get();
        // An id the server lacks finishes the screen; it is never loaded and no picture file is
        // written.
        await(pl::isFinishing);
        assertFalse(pl.loaded);
        assertFalse(new File(f0_2.picturePath(pl, "p999")).exists());
    }
}
