/*
 * Exercises the Completed screen under Robolectric with native graphics, for a page whose four
 * regions are all filled. setUp copies a four-colour test SVG to the item's picture path and saves
 * p001 as completed at 100. It then opens Completed, waits for its reveal to end, and subscribes
 * to EventBus. Each test drives one button (replay, download, share, watermark, restart) and
 * checks the outcome through the preview bitmap, GalleryProvider's rows, the latest toast or
 * dialog, PreferenceStore, or the next started activity. waitFor and tap advance the paused main
 * looper so posted work and animations run.
 */
package com.telmevia.coloringbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.privacysandbox.ads.adservices.java.internal.AdsConfig;

import com.telmevia.coloringbook.item.UINotifyEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.ads.AdManager;
import app.coloring.callbacks.SavePermissionCallback;
import app.dialog.ConfirmDialog;
import app.dialog.RewardAdConfirmDialog;
import data.ArtUtils;
import kotlinx.coroutines.f0_2;
import share.ShareChooserDialog;
import twice.kpop.coloring.paint.by.number.R;
import util.PreferenceStore;

/** Completed opened, as the colouring screen opens it, for a picture saved as completed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompletedTest {
    /**
     * The four palette colours of the p001 page. The tests expect them in the preview's quadrants:
     * red at (250,250), blue at (750,250), green at (250,750) and yellow at (750,750).
     */
    static final int RED = 0xFFE53935, BLUE = 0xFF1E88E5, GREEN = 0xFF43A047, YELLOW = 0xFFFDD835;
    /**
     * Registered under authority "media" before Completed is built, so MediaStore inserts by the
     * screen land in its rows list.
     */
    GalleryProvider gallery;
    Completed completed;
    /**
     * UINotifyEvents received by onEvent, in posting order. A fresh list per test, since JUnit
     * builds a new instance for each.
     */
    final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        gallery = Robolectric.setupContentProvider(GalleryProvider.class, "media");
        // Built but not set up: used only as a Context to resolve the picture path before the real
        // screen exists.
        Completed context = Robolectric.buildActivity(Completed.class).get();
        File page = new File(f0_2.picturePath(context, "p001"));
        page.getParentFile().mkdirs();
        // A relative path, resolved against the process working directory, so the test must run
        // from the module root.
        Files.copy(Paths.get("stubs/catalog-server/data/op_dev/120/items/p001/p001.svg"), page.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // Records p001 as completed at 100 with filled ids a1 to a4, so Completed has a finished
        // picture to reveal.
        ArtUtils.saveProgress("completed", "p001", "a1,a2,a3,a4,", "#FDD835", "#E53935,#1E88E5,#43A047,#FDD835,", 100);
        // setup() runs create, start and resume; the itemId extra selects the page copied above.
        completed = Robolectric.buildActivity(Completed.class, new Intent().putExtra("itemId", "p001")).setup().get();
        // The reveal's timer ticks until the looper has raised the clip past its top.
        waitFor(() -> completed.previewClip.getLevel() > 10000);
        // Registered only after opening, so events posted while Completed starts are not
        // collected.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Without this, the subscriber would stay registered on the shared default bus into later
        // tests.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(UINotifyEvent event) {
        events.add(event);
    }

    /** Runs the main looper, letting worker threads post to it, until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // A 10-second wall-clock limit, because worker threads run in real time while the looper
        // runs on its paused clock.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Moves the looper's clock 20 ms and runs what falls due; the short sleep gives worker
            // threads real time to post back.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(2);
        }
        // Rechecked after the loop, so a timeout fails the test instead of returning quietly.
        assertTrue(condition.getAsBoolean());
    }

    /** A press and release, as ClickBinder answers them. */
    static void tap(View view) {
        // Both events share down time t and touch (1,1) inside the view; the release comes 50 ms
        // later.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        // 300 ms of looper time lets the delayed click after the release run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    static void assertColor(int expected, int actual) {
        // Checks blue (shift 0), green (8) and red (16) and ignores alpha. Each channel may be off
        // by 8; for RED, an actual red channel of 0xE0 against 0xE5 passes, a gap of 5.
        for (int shift = 0; shift <= 16; shift += 8) {
            assertEquals(expected >> shift & 0xFF, actual >> shift & 0xFF, 8);
        }
    }

    /** The gallery's one picture, as saved. */
    Bitmap savedPicture() throws Exception {
        // Saving runs off the main thread and ends in the success toast, so the toast marks the
        // row and file as written.
        waitFor(() -> completed.getString(R.string.save_sucess).equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one row: a single save inserts once.
        assertEquals(1, gallery.rows.size());
        ContentValues row = gallery.rows.get(0);
        assertEquals("p001.png", row.getAsString("_display_name"));
        assertEquals("image/png", row.getAsString("mime_type"));
        // Reads back the bytes the screen wrote through openFile, at the file fileOf derives from
        // the row.
        return BitmapFactory.decodeFile(gallery.fileOf(row).getPath());
    }

    @Test
    public void previewReplaysTheFinishedPictureColourByColour() throws Exception {
        // The replay button shows only once the preview is idle.
        waitFor(() -> completed.replayButton.getVisibility() == View.VISIBLE);
        // The live bitmap, painted in place, so later reads see the replay without fetching it
        // again.
        Bitmap preview = completed.paintPreview.imageDrawable.bitmapDrawable.getBitmap();
        assertColor(RED, preview.getPixel(250, 250));
        assertColor(BLUE, preview.getPixel(750, 250));
        assertColor(GREEN, preview.getPixel(250, 750));
        assertColor(YELLOW, preview.getPixel(750, 750));

        // The click hides the button and clears the preview to white at once, before the looper
        // runs.
        completed.replayButton.performClick();
        assertEquals(View.GONE, completed.replayButton.getVisibility());
        assertColor(Color.WHITE, preview.getPixel(250, 250));
        // After 150 ms of looper time red is back but yellow is not, so colours return one at a
        // time, red first and yellow later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertColor(RED, preview.getPixel(250, 250));
        assertColor(Color.WHITE, preview.getPixel(750, 750));
        // The button returns when the replay ends, with the last colour painted.
        waitFor(() -> completed.replayButton.getVisibility() == View.VISIBLE);
        assertColor(YELLOW, preview.getPixel(750, 750));
    }

    @Test
    public void downloadSavesThePictureWithItsWatermarkToTheGallery() throws Exception {
        completed.downloadButton.performClick();
        Bitmap saved = savedPicture();
        assertColor(RED, saved.getPixel(250, 250));
        assertColor(YELLOW, saved.getPixel(750, 750));
        // Near the bottom-right corner the saved picture must hold the watermark's colour, while
        // the picture's own quadrants keep theirs.
        assertColor(0xFF616161, saved.getPixel(920, 960));
        // The gallery file is the one util.MediaSaver.getImagePath gives for the item.
        assertEquals(new File(util.MediaSaver.getImagePath("p001")), gallery.fileOf(gallery.rows.get(0)));
    }

    @Test
    public void deniedStoragePermissionShowsItsTipAndSavesNothing() {
        // Calls the callback directly with false, as a denied permission request would.
        new SavePermissionCallback(completed).onResult(false);
        assertEquals(completed.getString(R.string.str_store_per_permission_denied_tips), ShadowToast.getTextOfLatestToast());
        // A denial inserts no row.
        assertTrue(gallery.rows.isEmpty());
    }

    @Test
    public void shareSavesThenSendsTheChosenImage() throws Exception {
        completed.shareButton.performClick();
        // Share first raises ShareChooserDialog and saves the picture in the background;
        // savedPicture then waits for that save.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareChooserDialog);
        savedPicture();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_image).performClick();
        Intent sent = shadowOf(completed).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("image/*", sent.getType());
        // Id 1 comes from GalleryProvider.insert numbering the first row 1.
        assertEquals(Uri.parse("content://media/external/images/media/1"), sent.getParcelableExtra(Intent.EXTRA_STREAM));
        // The shared item is recorded under "sp:pic:share".
        assertTrue(PreferenceStore.getString(completed, "sp:pic:share").contains("p001"));
    }

    @Test
    public void rewardedAdRemovesTheWatermarkFromTheSavedPicture() throws Exception {
        // Loads a rewarded video for the unit, and idling delivers the load result before the
        // watermark is tapped.
        AdManager.loadRewardVideo(completed, AdsConfig.rewardedAdUnitId);
        shadowOf(Looper.getMainLooper()).idle();
        completed.watermarkView.performClick();
        RewardAdConfirmDialog dialog = (RewardAdConfirmDialog) ShadowDialog.getLatestDialog();
        // A touch pair rather than performClick, because the dialog's action button answers
        // touches through ClickBinder.
        tap(dialog.findViewById(R.id.action_button));
        waitFor(() -> completed.watermarkView.getVisibility() == View.GONE);
        // The default is true, so false proves the flag was written.
        assertFalse(PreferenceStore.getBoolean(completed, "p001_watermark", true));

        completed.downloadButton.performClick();
        // With the watermark gone, the same corner point now shows the picture's yellow.
        assertColor(YELLOW, savedPicture().getPixel(920, 960));
    }

    @Test
    public void restartAsksThenReopensTheColouringScreenCleared() throws Exception {
        completed.restartButton.performClick();
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        // The confirm dialog's message must be the restart prompt.
        assertEquals(completed.getString(R.string.confirm_restart), ((android.widget.TextView) dialog.findViewById(R.id.dialog_confirm_message)).getText().toString());
        tap(dialog.findViewById(R.id.dialog_confirm_yes));
        // Yes finishes Completed, and the next started activity must be PlayArea for the same
        // item.
        waitFor(completed::isFinishing);
        Intent next = shadowOf(completed).getNextStartedActivity();
        assertEquals(PlayArea.class.getName(), next.getComponent().getClassName());
        assertEquals("p001", next.getStringExtra("itemId"));
        // The screen posts a code-0 UINotifyEvent, the same code LauncherTest posts to raise the
        // rate-us dialog.
        assertEquals(0, ((UINotifyEvent) events.get(0)).code);
        // Opening the relaunch intent shows the restart erased the saved progress: no filled ids
        // and 0 percent.
        PlayArea playArea = Robolectric.buildActivity(PlayArea.class, next).setup().get();
        waitFor(() -> playArea.loaded);
        assertEquals("", playArea.paintView.getFilledIds());
        assertEquals(0, playArea.paintView.getColorPercent());
    }
}
