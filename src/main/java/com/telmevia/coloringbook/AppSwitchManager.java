/*
 * Follows activity lifecycles to tell when the whole app leaves the screen and comes back, and on
 * a return may show an interstitial behind a countdown dialog. onActivityStopped marks the app as
 * in the background once no started activity is left. The next onActivityStarted then calls
 * onReturn before adding itself. onReturn first uses up a switched-off AdRunEnvironment flag, and
 * skips the Launcher, an ad already on screen and an ad that is not ready.
 */
package com.telmevia.coloringbook;

import android.app.Activity;
import android.app.Application;
import android.coloring.tm.monetize.AdRunEnvironment;
import android.coloring.tm.monetize.MediationCaller;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

import androidx.privacysandbox.ads.adservices.java.internal.AdsConfig;

import app.ads.AdManager;
import app.coloring.callbacks.DismissAction;
import app.dialog.AdProgressHost;
import kotlinx.coroutines.f0_2;

/**
 * The app-switch ad: when the user comes back to the app from elsewhere, a ready interstitial is
 * shown after a short countdown. A return from the app's own ad or screen (AdRunEnvironment switched off) shows none and
 * switches it on again.
 */
public class AppSwitchManager implements Application.ActivityLifecycleCallbacks {
    public static AppSwitchManager instance;
    public Activity currentActivity;
    /**
     * Activities between onStart and onStop. When this set is empty, no screen of the app is
     * visible.
     */
    private final Set<Activity> started = new HashSet<>();
    private boolean inBackground;
    private boolean adShowing;
    private AdProgressHost progressHost;

    /** Called once by the Application. */
    public static void register(Application application) {
        instance = new AppSwitchManager();
        application.registerActivityLifecycleCallbacks(instance);
    }

    public boolean isAdShowing() {
        return adShowing;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
        // Tested before the add, so only the first start after a full background triggers
        // onReturn. Moving from screen A to B starts B before A stops, so the set never empties.
        if (started.isEmpty() && inBackground) {
            inBackground = false;
            onReturn(activity);
        }
        started.add(activity);
    }

    private void onReturn(Activity activity) {
        // The off flag blocks just this one return and is switched back on here.
        if (!AdRunEnvironment.isAdSwitchEnable()) {
            AdRunEnvironment.setAdSwitchEnable(true);
            return;
        }
        // adShowing blocks a second ad while one is up.
        if (adShowing || activity instanceof Launcher || f0_2.U(activity)
                || !AdManager.isInterstitialReady(AdsConfig.interstitialAdUnitId)) return;
        // The ad follows a short "ad coming up" countdown; closing the dialog preloads the next.
        progressHost = new AdProgressHost(activity, new MediationCaller() {
            @Override
            public void onAdImpression(String placementId) {
                // Set at impression, not at show, and cleared below on close or error, so a failed
                // ad cannot leave it stuck.
                adShowing = true;
            }

            @Override
            public void onAdClosed(String placementId, int result) {
                adShowing = false;
                progressHost.dismiss();
            }

            @Override
            public void onAdError(int errorCode, String message) {
                adShowing = false;
                progressHost.dismiss();
            }
        });
        // Dismissing the countdown dialog, by the ad closing or failing or otherwise, runs
        // DismissAction kind 0.
        progressHost.setOnDismissListener(new DismissAction(this, 0));
        progressHost.show();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        started.remove(activity);
        if (started.isEmpty()) {
            inBackground = true;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity == activity) currentActivity = null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
