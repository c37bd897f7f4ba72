/*
 * Runs Launcher on a fixed 480x800 dp mdpi screen against CatalogServerRule's catalogue. Gate
 * tests build the launcher alone and step the looper clock around Launcher.SPLASH_MS and the
 * privacy checkbox. Most other tests start from home(), which waits out the splash and checks the
 * box, then switch bottom tabs and settle with StartApp.settle. Assertions read the launcher's own
 * fields (pageAdapter, pendingDialog, progressTimer), the latest dialog or toast, the next started
 * activity, and PreferenceStore keys.
 */
package com.telmevia.coloringbook;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.privacysandbox.ads.adservices.java.internal.AdsConfig;

import app.ads.AdManager;
import app.dialog.ExitAppDialog;
import app.dialog.RewardAdConfirmDialog;
import app.dialog.PrivacyPolicyDialog;
import app.dialog.RateUsDialog;
import app.home.tabs.GalleryFragment;
import app.home.tabs.MineFragment;
import app.home.tabs.ThemesFragment;
import app.home.tabs.UniversalListFragment;

import catalogserver.CatalogServerRule;

import config.AdConfig;

import com.telmevia.coloringbook.item.CommonData;
import com.telmevia.coloringbook.item.UINotifyEvent;

import data.ArtUtils;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import twice.kpop.coloring.paint.by.number.R;

import util.PreferenceStore;

/** The start screen as a user meets it: the privacy gate, the home tabs, back and rate-us. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class LauncherTest {
    /**
     * One server for the whole class, started before the first test and stopped after the last.
     */
    @ClassRule
    public static final CatalogServerRule catalog = new CatalogServerRule();

    /**
     * Moves the main looper's clock by ms and runs every task that falls due.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Both must hold: the home layout shown and the splash layout gone.
     */
    private static boolean onHome(Launcher launcher) {
        return launcher.findViewById(R.id.home_layout).getVisibility() == View.VISIBLE
                && launcher.findViewById(R.id.splash_layout).getVisibility() == View.GONE;
    }

    /** Starts the app, lets the splash run out, checks the privacy box. */
    static Launcher home() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // 500 ms of margin past the splash, so checking the box comes after it ends.
        idle(Launcher.SPLASH_MS + 500);
        launcher.privacyCheck.setChecked(true);
        StartApp.settle();
        return launcher;
    }

    @Test
    public void theGateHoldsUntilThePrivacyBoxIsChecked() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        idle(Launcher.SPLASH_MS + 2000);
        // Even 2 s after the splash, an unchecked box leaves no progress timer, no page adapter
        // and no home.
        assertNull(launcher.progressTimer);
        assertFalse(onHome(launcher));
        assertNull(launcher.pageAdapter);
        launcher.privacyCheck.setChecked(true);
        idle(1000);
        assertTrue(onHome(launcher));
        // The three home pages the bottom navigation switches between; the other tests use indexes
        // 0, 1 and 2.
        assertEquals(3, launcher.pageAdapter.getCount());
    }

    @Test
    public void checkingTheBoxDuringTheSplashWaitsForItsEnd() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        launcher.privacyCheck.setChecked(true);
        // Half the splash time in, the early check has not yet led home.
        idle(Launcher.SPLASH_MS / 2);
        assertFalse(onHome(launcher));
        // A further SPLASH_MS, 1.5 times the splash in all, passes its end, and the home follows.
        idle(Launcher.SPLASH_MS);
        assertTrue(onHome(launcher));
    }

    @Test
    public void closingThePrivacyPolicyWithTheBoxCheckedGoesOn() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        idle(Launcher.SPLASH_MS + 500);
        // The splash ad is loaded (by this launcher, or kept from one before it in the process).
        assertTrue(AdManager.isSplashReady(AdsConfig.splashAdUnitId));
        launcher.findViewById(R.id.privacy_link).performClick();
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy instanceof PrivacyPolicyDialog);
        // The launcher keeps the shown policy dialog in pendingDialog.
        assertSame(policy, launcher.pendingDialog);
        assertTrue(policy.isShowing());
        // While the policy shows, checking the box waits for it to close.
        launcher.privacyCheck.setChecked(true);
        idle(1000);
        assertFalse(onHome(launcher));
        // The back button closes the dialog at once; within 600 ms the home follows.
        policy.findViewById(R.id.btn_setting_back).performClick();
        assertFalse(policy.isShowing());
        idle(600);
        assertTrue(onHome(launcher));
    }

    @Test
    public void theBundledSettingsShowTheSplashAdOnceTheGateIsPassed() {
        // Resets static state shared within the process, so the settings load fresh and a later
        // lastShowTime above 0 proves a show.
        AdConfig.instance = null;
        AdManager.lastShowTime = 0;
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        idle(Launcher.SPLASH_MS + 500);
        // Waits in real time for the bundled settings to load, using PlayAreaTest's polling
        // helper.
        PlayAreaTest.await(() -> AdConfig.getInstance().adMode == 1);
        // The interstitial interval the bundled settings give.
        assertEquals(120, AdConfig.getInstance().interstitialInterval);
        assertTrue(AdManager.isSplashReady(AdsConfig.splashAdUnitId));
        launcher.privacyCheck.setChecked(true);
        idle(1000);
        // The splash ad has shown and closed, and the home follows.
        assertTrue(AdManager.lastShowTime > 0);
        assertTrue(onHome(launcher));
    }

    @Test
    public void closingThePrivacyPolicyUncheckedStaysOnTheGate() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        idle(Launcher.SPLASH_MS + 500);
        launcher.findViewById(R.id.privacy_link).performClick();
        // Dismissed directly, with the box still unchecked.
        launcher.pendingDialog.dismiss();
        idle(1000);
        assertFalse(onHome(launcher));
    }

    @Test
    public void theGalleryShowsTheCataloguesBannersPicturesAndThemes() throws Exception {
        Launcher launcher = home();
        // Page 0 is the gallery, and it is the pager's primary fragment.
        GalleryFragment gallery = (GalleryFragment) launcher.pageAdapter.fragments.get(0);
        assertSame(gallery, launcher.pageAdapter.primaryFragment);
        // The catalogue gives one banner.
        assertEquals(1, gallery.bannerAdapter.getRealCount());
        ThemesFragment all = (ThemesFragment) gallery.tabAdapter.fragments.get(0);
        assertEquals(0, all.index);
        // The "All" tab at index 0 lists four items.
        assertEquals(4, all.categoryAdapter.getItemCount());
        assertEquals("All", gallery.tabAdapter.getPageTitle(0).toString().trim());
        // Switching to tab 1 builds its ThemesFragment, whose recycler must use the theme adapter
        // with its two themes.
        gallery.viewPager.setCurrentItem(1);
        StartApp.settle();
        ThemesFragment themes = (ThemesFragment) gallery.tabAdapter.fragments.get(1);
        assertEquals(1, themes.index);
        assertEquals(2, themes.themeAdapter.getItemCount());
        assertSame(themes.themeAdapter, themes.recyclerView.getAdapter());
    }

    @Test
    public void mineListsSavedProgressAndColorNowLeadsBackToTheGallery() throws Exception {
        Launcher launcher = home();
        launcher.bottomNavigation.setCurrentItem(1);
        StartApp.settle();
        MineFragment mine = (MineFragment) launcher.pageAdapter.fragments.get(1);
        UniversalListFragment inProgress = (UniversalListFragment) mine.pagerAdapter.fragments.get(0);
        // With no saved progress, the in-progress list is empty and shows its empty view.
        assertEquals(0, inProgress.adapter.getItemCount());
        assertEquals(View.VISIBLE, inProgress.getView().findViewById(R.id.empty_view).getVisibility());

        ArtUtils.saveProgress("inprogress", "p001", "a1", "#E53935", "#E53935", 40);
        launcher.bottomNavigation.setCurrentItem(0);
        // Switching away and back makes the Mine tab reload and pick up the progress just saved.
        launcher.bottomNavigation.setCurrentItem(1);
        StartApp.settle();
        assertEquals(1, inProgress.adapter.getItemCount());

        // The empty view is gone now, but the color_now button is still in the page's view tree.
        inProgress.getView().findViewById(R.id.color_now).performClick();
        StartApp.settle();
        // It leads back to the gallery, page 0.
        assertEquals(0, launcher.viewPager.getCurrentItem());
    }

    @Test
    public void tabPagesWhoseViewsAreRebuiltBuildTheirListsAgain() throws Exception {
        Launcher launcher = home();
        launcher.bottomNavigation.setCurrentItem(1);
        StartApp.settle();
        ThemesFragment all = (ThemesFragment) ((GalleryFragment) launcher.pageAdapter.fragments.get(0)).tabAdapter.fragments.get(0);
        MineFragment mine = (MineFragment) launcher.pageAdapter.fragments.get(1);
        for (Fragment page : new Fragment[] {all, mine}) {
            // Detaching and attaching again with commitNow rebuilds each page's view at once.
            page.getParentFragmentManager().beginTransaction().detach(page).commitNow();
            page.getParentFragmentManager().beginTransaction().attach(page).commitNow();
        }
        StartApp.settle();
        // The same adapter instances must be attached to the new views.
        assertSame(all.categoryAdapter, all.recyclerView.getAdapter());
        assertSame(mine.pagerAdapter, ((ViewPager) mine.getView().findViewById(R.id.frg_mine_viewpager)).getAdapter());
    }

    @Test
    public void settingsSwitchesPersist() throws Exception {
        Launcher launcher = home();
        launcher.bottomNavigation.setCurrentItem(2);
        StartApp.settle();
        View settings = launcher.pageAdapter.fragments.get(2).getView();
        CompoundButton hide = settings.findViewById(R.id.setting_hide_colored);
        CompoundButton vibrate = settings.findViewById(R.id.setting_vibrator);
        // Defaults: hide-coloured off, vibration on.
        assertFalse(hide.isChecked());
        assertTrue(vibrate.isChecked());
        hide.setChecked(true);
        vibrate.setChecked(false);
        // Toggling a switch writes its key at once.
        assertTrue(PreferenceStore.getBoolean(launcher, "p_hide_colored_open", false));
        assertFalse(PreferenceStore.getBoolean(launcher, "p_vibrator_open", true));

        launcher.finish();
        // A fresh launcher must read the stored values back into the switches.
        Launcher again = home();
        again.bottomNavigation.setCurrentItem(2);
        StartApp.settle();
        View shown = again.pageAdapter.fragments.get(2).getView();
        assertTrue(((CompoundButton) shown.findViewById(R.id.setting_hide_colored)).isChecked());
        assertFalse(((CompoundButton) shown.findViewById(R.id.setting_vibrator)).isChecked());
    }

    @Test
    public void backOnTheHomeShowsTheExitDialog() throws Exception {
        Launcher launcher = home();
        launcher.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ExitAppDialog);
        assertTrue(dialog.isShowing());
        // Back on the home shows ExitAppDialog and does not finish the activity.
        assertFalse(launcher.isFinishing());
    }

    @Test
    public void anUnratedCompletedPictureAsksForARating() throws Exception {
        Launcher launcher = home();
        // Code 0 is the event Completed posts on restart; an unrated user gets the rate-us dialog
        // here.
        EventBus.getDefault().post(new UINotifyEvent(0));
        StartApp.settle();
        RateUsDialog rate = (RateUsDialog) ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.findViewById(R.id.star_star5).performClick();
        // Five stars stores "1" under "sp:rate:us".
        assertEquals("1", PreferenceStore.getString(launcher, "sp:rate:us"));
        rate.findViewById(R.id.btn_submit).performClick();
        Intent store = shadowOf(launcher).getNextStartedActivity();
        // Submitting five stars opens the store's details page for this package.
        assertEquals("market://details?id=" + launcher.getPackageName(), store.getDataString());
        // The dialog closes within 300 ms of submitting.
        idle(300);
        assertFalse(rate.isShowing());

        EventBus.getDefault().post(new UINotifyEvent(0));
        StartApp.settle();
        RateUsDialog second = (RateUsDialog) ShadowDialog.getLatestDialog();
        // Three stars with a later submit instead shows a thank-you toast and starts no activity.
        second.findViewById(R.id.star_star3).performClick();
        second.findViewById(R.id.btn_submit).performClick();
        assertEquals(launcher.getString(R.string.thanks_to_user), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(launcher).getNextStartedActivity());
        idle(300);
        assertFalse(second.isShowing());
    }

    private static View picture(ThemesFragment all, String itemId) {
        // Searches only the recycler's attached children, so a picture scrolled out of view fails
        // the lookup.
        for (int i = 0; i < all.recyclerView.getChildCount(); i++) {
            View image = all.recyclerView.getChildAt(i).findViewById(R.id.frg_explore_item_image);
            // Each picture view's tag holds the CommonData it shows.
            if (image != null && ((CommonData) image.getTag()).getItemId().equals(itemId)) return image;
        }
        throw new AssertionError(itemId + " is not shown");
    }

    private static void tap(View view) {
        // A press and release at (1,1), 50 ms apart; 500 ms of looper time then lets the click
        // run.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        idle(500);
    }

    @Test
    public void aFreePictureOpensTheColouringScreenAndALockedOneAsksForAVideoFirst() throws Exception {
        Launcher launcher = home();
        GalleryFragment gallery = (GalleryFragment) launcher.pageAdapter.fragments.get(0);
        ThemesFragment all = (ThemesFragment) gallery.tabAdapter.fragments.get(0);
        picture(all, "p001").performClick();
        // A free picture starts PlayArea directly with src "src_normal"; the boolean defaults to
        // true, so false was set.
        Intent play = shadowOf(launcher).getNextStartedActivity();
        assertEquals("com.telmevia.coloringbook.PlayArea", play.getComponent().getClassName());
        assertEquals("p001", play.getStringExtra("itemId"));
        assertEquals("src_normal", play.getStringExtra("src"));
        assertFalse(play.getBooleanExtra("K_FROM_THEMES", true));

        // Taps within a second of the last one are ignored.
        Thread.sleep(1100);
        // Sleeping and idling move both the wall clock and the looper clock past the second.
        idle(1100);
        picture(all, "p003").performClick();
        // A locked picture starts nothing and shows RewardAdConfirmDialog first.
        assertNull(shadowOf(launcher).getNextStartedActivity());
        RewardAdConfirmDialog confirm = (RewardAdConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        tap(confirm.actionButton);
        assertFalse(confirm.isShowing());
        // The rewarded video plays (or is waited for), then the picture opens unlocked.
        for (int i = 0; i < 20 && shadowOf(launcher).peekNextStartedActivity() == null; i++) idle(500);
        Intent unlocked = shadowOf(launcher).getNextStartedActivity();
        assertEquals("p003", unlocked.getStringExtra("itemId"));
        assertEquals("src_ad_video", unlocked.getStringExtra("src"));
        // The unlock is recorded under "sp:watch:video".
        assertTrue(PreferenceStore.getString(launcher, "sp:watch:video").contains("p003"));
    }

    @Test
    public void returningFromTheColouringScreenRefreshesTheTabs() throws Exception {
        Launcher launcher = home();
        GalleryFragment gallery = (GalleryFragment) launcher.pageAdapter.fragments.get(0);
        ThemesFragment all = (ThemesFragment) gallery.tabAdapter.fragments.get(0);
        // With hide-coloured on, completed pictures drop out of the lists.
        PreferenceStore.putBoolean(launcher, "p_hide_colored_open", true);
        picture(all, "p002").performClick();
        Intent play = shadowOf(launcher).getNextStartedActivity();
        // The colouring screen saves the picture as completed and returns.
        ArtUtils.saveProgress("completed", "p002", "a1", "#E53935", "#E53935", 100);
        // Saving alone does not refresh the list; it still shows four.
        assertEquals(4, all.categoryAdapter.getItemCount());
        // Delivers RESULT_OK for the PlayArea request, and the refresh drops p002, leaving three.
        shadowOf(launcher).receiveResult(play, android.app.Activity.RESULT_OK, null);
        StartApp.settle();
        assertEquals(3, all.categoryAdapter.getItemCount());
    }
}
