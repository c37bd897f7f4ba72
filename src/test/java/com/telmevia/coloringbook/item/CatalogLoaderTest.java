/*
 * Checks what CatalogLoader puts into the banner, "All" and themes factory singletons from the
 * catalogue server, and what a truncated or wrongly shaped file leaves behind. The singletons are
 * static, so they are cleared before the class and after each test. Clearing waits first until the
 * shared OkHttp client has no calls running or queued, so a late response cannot fill a factory
 * that was just cleared.
 */
package com.telmevia.coloringbook.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calvofen.config.HttpClientProvider;
import com.calvofen.config.RequestClient;

import catalogserver.CatalogServer;
import catalogserver.CatalogServerRule;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import okhttp3.Dispatcher;

/** The catalogue the Application loads from the stand-in server, and what a bad file leaves. */
@RunWith(RobolectricTestRunner.class)
public class CatalogLoaderTest {
    /**
     * The server runs for the whole class, so the catalogue requests made when the Application
     * starts reach it.
     */
    @ClassRule
    public static final CatalogServerRule catalog = new CatalogServerRule();

    @BeforeClass
    public static void startClean() {
        reset();
    }

    @After
    public void tearDown() throws Exception {
        awaitRequests();
        reset();
    }

    /**
     * After this, the second test's getInstance() calls still return factories, but with nothing
     * loaded.
     */
    private static void reset() {
        BannerFactory.instance = null;
        AllFactory.instance = null;
        ThemesFactory.instance = null;
    }

    private static void awaitRequests() throws InterruptedException {
        Dispatcher dispatcher = HttpClientProvider.instance.client.dispatcher();
        // The loop lasts at most 200 rounds of 50 ms, about 10 s, and ends as soon as both counts
        // are zero.
        for (int i = 0; i < 200 && dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0; i++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void appStartFillsBannersCategoriesAndThemes() throws Exception {
        // The Application began loading when Robolectric created it, so its requests have to
        // finish before the factories are read.
        awaitRequests();
        // The second banner is only for versions below 100; this app is 120.
        assertEquals(1, BannerFactory.getInstance().getDatas().size());
        assertEquals("banner1.png", BannerFactory.getInstance().getDatas().get(0).getBanner());
        AllFactory all = AllFactory.getInstance();
        assertEquals(2, all.getCategories().size());
        assertEquals("All", all.getCategories().get(0).getName());
        assertEquals(4, all.getCategories().get(0).getDatas().size());
        assertEquals("Shapes", all.getCategories().get(1).getName());
        assertEquals(2, ThemesFactory.getInstance().getThemes().size());
        // The picture is fetched straight from the server, to check that an item's SVG is served
        // under items/p001.
        String picture = RequestClient.join(RequestClient.cdnUrl, "items", "p001", "p001.svg");
        okhttp3.Response response = HttpClientProvider.instance.client.newCall(
                new okhttp3.Request.Builder().url(picture).build()).execute();
        assertTrue(response.body().string().contains("<path id=\"a1\" fill=\"#E53935\""));
    }

    @Test
    public void missingOrBrokenFilesLeaveTheFactoriesAsTheyWere() throws Exception {
        awaitRequests();
        reset();
        File dir = Files.createTempDirectory("catalog").toFile();
        // The files go under op_dev/120/cfg, the path the loader requests for app version 120.
        File cfg = new File(dir, "op_dev/120/cfg");
        cfg.mkdirs();
        // local.json is cut off partway, and banner.json is an array of numbers rather than banner
        // objects.
        Files.write(new File(cfg, "local.json").toPath(), "{\"categories\":[{\"name\":".getBytes());
        Files.write(new File(cfg, "banner.json").toPath(), "[1,2]".getBytes());
        // Port 0 lets the system pick a free port.
        CatalogServer broken = new CatalogServer(dir, 0);
        try {
            RequestClient.setHosts(broken.url(), broken.url());
            CatalogLoader.load();
            awaitRequests();
        } finally {
            // The finally block stops the server even if loading throws.
            broken.stop();
        }
        assertTrue(BannerFactory.getInstance().getDatas().isEmpty());
        assertTrue(AllFactory.getInstance().getCategories().isEmpty());
        // No themes file is written, so the themes stay null, while the two lists are left empty.
        assertNull(ThemesFactory.getInstance().getThemes());
    }
}
