/*
 * Launches the Launcher activity the way Robolectric drives a real start, with the catalogue
 * server running. It captures the privacy screen, ticks the privacy box and moves the looper clock
 * past the splash delay. It then selects each bottom-navigation tab in turn and captures it, plus
 * the gallery's second inner page. Every capture goes through show(), which calls settle() to wait
 * out network and main-thread work. show() then prints the visible texts found by collectTexts()
 * and writes a PNG of the whole window.
 */
package com.telmevia.coloringbook;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import catalogserver.CatalogServerRule;

import com.calvofen.config.HttpClientProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import twice.kpop.coloring.paint.by.number.R;

/**
 * The start command: the app as Android starts it (manifest, Application, Launcher) with the
 * catalogue stand-in running. It prints what the screen shows and writes target/start-*.png of
 * the privacy gate and each home tab.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class StartApp {
    /**
     * A class rule starts the server once, before the Launcher is built, so the requests the app
     * makes on start have something to answer them.
     */
    @ClassRule
    public static final CatalogServerRule catalog = new CatalogServerRule();

    /** Lets the catalogue requests, image loads and main-thread work finish. */
    static void settle() throws InterruptedException {
        // The shared OkHttp client's dispatcher counts the calls still running or queued, which
        // tells settle() when network work has drained.
        okhttp3.Dispatcher dispatcher = HttpClientProvider.instance.client.dispatcher();
        // Each round sleeps 50 ms of real time and advances the main looper 50 ms, so the loop
        // lasts at most 60 rounds, about 3 s.
        for (int i = 0; i < 60; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // No early exit happens before round 31, about 1.6 s, which gives requests that are
            // posted late a chance to be enqueued before an empty dispatcher counts as done.
            if (i > 30 && dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0) break;
        }
        // A last idle runs whatever the final round posted, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void start() throws Exception {
        // setup() runs create, start and resume, so the window is laid out before anything is
        // drawn.
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        Launcher launcher = controller.get();
        settle();
        show("privacy gate", launcher);
        launcher.privacyCheck.setChecked(true);
        // The looper clock moves past Launcher.SPLASH_MS plus one second, so any delayed step
        // posted once the box is checked gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Launcher.SPLASH_MS + 1000));
        settle();
        // Each name is used in a PNG file name, and its index is the bottom-navigation position,
        // so the order must match the navigation items.
        String[] tabs = {"gallery", "mine", "settings"};
        for (int i = 0; i < tabs.length; i++) {
            launcher.bottomNavigation.setCurrentItem(i);
            settle();
            show(tabs[i], launcher);
            // Only the gallery tab has an inner pager; setCurrentItem(1, false) jumps to its
            // second page without animation, and show() settles before capturing.
            if (i == 0) {
                ((app.home.tabs.GalleryFragment) launcher.pageAdapter.fragments.get(0)).viewPager.setCurrentItem(1, false);
                show("gallery themes", launcher);
            }
        }
    }

    /**
     * Spaces in the name become hyphens, so "gallery themes" is written to
     * target/start-gallery-themes.png. The final assertion only checks that more than 100 bytes
     * were written.
     */
    static void show(String name, Launcher launcher) throws Exception {
        View root = launcher.getWindow().getDecorView();
        settle();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("[" + name + "] " + texts);
        // createBitmap throws on a zero width or height, so the decor view must already have been
        // measured and laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream does not create directories, so target/ must already exist.
        File file = new File("target/start-" + name.replace(' ', '-') + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[" + name + "] wrote " + file);
        assertTrue(file.length() > 100);
    }

    /**
     * Walks the tree depth-first and appends " | " plus the trimmed text of each non-empty
     * TextView, in child order.
     */
    static void collectTexts(View view, StringBuilder out) {
        // Views off the screen (the pagers' neighbouring pages) are skipped.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Only the horizontal position is checked. On a 480-pixel root, a page starting at x 480
        // or ending at x 0 is skipped along with all its children.
        if (!view.isShown() || at[0] >= view.getRootView().getWidth() || at[0] + view.getWidth() <= 0) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" | ").append(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), out);
        }
    }
}
