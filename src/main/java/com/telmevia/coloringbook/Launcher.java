/*
 * Runs the start screen. During a fixed splash it registers for bus events, wires the privacy box
 * and link, loads config on a thread, starts billing, requests consent and preloads an
 * interstitial, while a timer fills the progress bar. When the timer ends it posts
 * LauncherDelayedTask. startLaunchFlow then swaps the splash for the three-tab home. Bus events, a
 * return from colouring and the back key act on the home afterwards, and onDestroy stops a running
 * timer and unregisters.
 */
package com.telmevia.coloringbook;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.privacysandbox.ads.adservices.java.internal.AdsConfig;

import android.coloring.tm.monetize.MediationCaller;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.telmevia.coloringbook.events.MainTabEvent;
import com.telmevia.coloringbook.item.UINotifyEvent;
import com.telmevia.coloringbook.tmbottomnavigation.BottomNavigation;
import com.telmevia.coloringbook.tmbottomnavigation.BottomNavigationViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.ads.AdManager;
import app.coloring.callbacks.BillingClientStarter;
import app.coloring.callbacks.BottomNavigationSelector;
import app.coloring.callbacks.ConfigLoader;
import app.coloring.callbacks.ConsentFormDismissListener;
import app.coloring.callbacks.LauncherCheckedListener;
import app.coloring.callbacks.LauncherClickListener;
import app.coloring.callbacks.LauncherDelayedTask;
import app.dialog.ExitAppDialog;
import app.dialog.RateUsDialog;
import app.home.tabs.LazyLoadFragment;
import app.listing.HomePagerAdapter;

import twice.kpop.coloring.paint.by.number.R;

/**
 * The start screen: a splash with the privacy gate, then (startLaunchFlow) the home with the
 * Gallery, Mine and Settings tabs.
 */
public class Launcher extends AppCompatActivity {
  /** Counts user actions. */
  public static long actionCount;

  /** Length of the splash progress; the launch waits for it and for the privacy box. */
  public static final long SPLASH_MS = 3000L;

  public CompoundButton privacyCheck;
  /**
   * Becomes true when the splash interstitial reports it has loaded.
   */
  public boolean adLoaded;
  public Dialog pendingDialog;
  /**
   * Non-null only while the splash countdown runs.
   */
  public CountDownTimer progressTimer;
  /**
   * Null until startLaunchFlow builds the home. The back key, refreshTabs and startLaunchFlow
   * itself test it to tell splash from home.
   */
  public HomePagerAdapter pageAdapter;
  public LazyLoadFragment currentTab;
  public BottomNavigationViewPager viewPager;
  public BottomNavigation bottomNavigation;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_launcher);
    // Must match the unregister in onDestroy; the two @Subscribe methods get events only while
    // registered.
    EventBus.getDefault().register(this);
    privacyCheck = findViewById(R.id.privacy_check);
    privacyCheck.setOnCheckedChangeListener(new LauncherCheckedListener(this));
    findViewById(R.id.privacy_link).setOnClickListener(new LauncherClickListener(this));

    new Thread(new ConfigLoader(this)).start();
    new Handler().post(new BillingClientStarter(this));

    ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(this);
    // Both paths end in a ConsentFormDismissListener: after a form shown only if required, or
    // straight away when the update fails.
    consentInformation.requestConsentInfoUpdate(this, new ConsentRequestParameters.Builder().build(),
        () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(this, new ConsentFormDismissListener()),
        new ConsentFormDismissListener());

    AdManager.loadSplashInterstitial(this, 0, AdsConfig.interstitialAdUnitIdAlt, new MediationCaller() {
      @Override
      public void onAdLoaded(String placementId) {
        adLoaded = true;
      }
    });

    ProgressBar progressBar = findViewById(R.id.splash_progress);
    // Max and progress are in milliseconds. A tick with 1200 ms left shows 1800 of 3000.
    progressBar.setMax((int) SPLASH_MS);
    progressTimer = new CountDownTimer(SPLASH_MS, 50L) {
      @Override
      public void onTick(long millisUntilFinished) {
        progressBar.setProgress((int) (SPLASH_MS - millisUntilFinished));
      }

      @Override
      public void onFinish() {
        progressBar.setProgress((int) SPLASH_MS);
        // Cleared so onDestroy cancels only a timer that is still running.
        progressTimer = null;
        new Handler().post(new LauncherDelayedTask(Launcher.this));
      }
    }.start();
  }

  /** Leaves the splash for the home screen, once. */
  public static void startLaunchFlow(Launcher launcher) {
    // These guards make a repeat call do nothing and skip an activity that is closing or gone.
    if (launcher.pageAdapter != null || launcher.isFinishing() || launcher.isDestroyed()) return;
    launcher.findViewById(R.id.splash_layout).setVisibility(View.GONE);
    launcher.findViewById(R.id.home_layout).setVisibility(View.VISIBLE);
    launcher.pageAdapter = new HomePagerAdapter(launcher.getSupportFragmentManager());
    launcher.viewPager = launcher.findViewById(R.id.home_viewpager);
    // With three tabs, a limit of 2 keeps every page alive while any one is shown.
    launcher.viewPager.setOffscreenPageLimit(2);
    launcher.viewPager.setAdapter(launcher.pageAdapter);
    launcher.bottomNavigation = launcher.findViewById(R.id.bottom_navigation);
    launcher.bottomNavigation.addItem(launcher.getString(R.string.tab_gallery));
    launcher.bottomNavigation.addItem(launcher.getString(R.string.tab_mine));
    launcher.bottomNavigation.addItem(launcher.getString(R.string.tab_settings));
    launcher.bottomNavigation.setOnTabSelectedListener(new BottomNavigationSelector(launcher));
    launcher.bottomNavigation.setCurrentItem(0);
  }

  /** Banners, the category pages and the user's lists are read again. */
  public void refreshTabs() {
    // On the splash there are no fragments yet, so nothing is refreshed.
    if (pageAdapter == null) return;
    for (LazyLoadFragment fragment : pageAdapter.fragments) {
      // Each fragment is refreshed twice, with codes 0 and 2, in that order.
      fragment.onRefresh(0);
      fragment.onRefresh(2);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMainTabEvent(MainTabEvent event) {
    // Ignored while the splash is up, since the navigation does not exist yet.
    if (bottomNavigation != null) {
      bottomNavigation.setCurrentItem(event.tab);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onUINotifyEvent(UINotifyEvent event) {
    // Code 0 opens the rating dialog and code 2 refreshes the tabs. Other codes do nothing.
    if (event.code == 0) {
      new RateUsDialog(this).show();
    } else if (event.code == 2) {
      refreshTabs();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 1111: back from the colouring screen, which may have saved progress.
    if (requestCode == 1111) {
      refreshTabs();
    }
  }

  @Override
  public void onBackPressed() {
    // On the splash, back closes normally. On the home it asks first through the exit dialog.
    if (pageAdapter == null) {
      super.onBackPressed();
      return;
    }
    new ExitAppDialog(this).show();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Closed during the splash, the timer still runs. Cancelling it stops further ticks and keeps
    // onFinish from posting the launch step.
    if (progressTimer != null) {
      progressTimer.cancel();
    }
    EventBus.getDefault().unregister(this);
  }
}
