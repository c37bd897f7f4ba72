/*
 * Routes every ad call through one lazily created singleton that owns the current network adapter.
 * Each load or show first asks mediation(), which builds and starts the adapter matching the RU
 * switch and the configured provider, and replaces it when that choice changes, clearing both
 * readiness flags. Loads can be postponed on a main-looper handler. Rewarded and splash loads wrap
 * the caller in LoadedFlag, so a successful load sets the flag that the matching show later
 * clears. Interstitial readiness is asked of the adapter itself.
 */
package android.coloring.tm.monetize;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import config.AdConfig;

/**
 * The app's one door to the ad networks. It picks the network on each request, Yandex in RU mode,
 * AppLovin when AdConfig.adProvider is 2 and AdMob otherwise, starting its SDK the first time, and
 * forwards the request to that adapter. The int of a load is a delay in ms before the request.
 */
public class APIMediation {
    /**
     * Created by the first getIns call and kept in a static field from then on.
     */
    private static APIMediation ins;
    /**
     * Null until the first load or show, and every readiness check answers false while it is null.
     */
    BaseMediation mediation;
    /**
     * The adapters hold one rewarded and one splash ad each, so readiness is one flag per format,
     * set by a load and spent by a show.
     */
    private boolean rewardedLoaded;
    private boolean splashLoaded;
    /**
     * Bound to the main looper, so a delayed load runs on the UI thread whichever thread asked for
     * it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static APIMediation getIns() {
        if (ins == null) {
            ins = new APIMediation();
        }
        return ins;
    }

    /**
     * Compares the adapter's exact class with the wanted one. For example, with isRussia false and
     * adProvider 2, an AdMob adapter left from an earlier call is replaced by a new
     * MediationAppLovin after MediationAppLovin.init has run on the application context.
     */
    private BaseMediation mediation(Context context) {
        // The choice is made again on every call, so changing isRussia or adProvider at run time
        // switches networks on the next request.
        Class<?> wanted = PackageUtils.isRussia ? YandexMediation.class
                : AdConfig.getInstance().adProvider == 2 ? MediationAppLovin.class : AdMobMediation.class;
        if (mediation == null || mediation.getClass() != wanted) {
            Context app = context.getApplicationContext();
            if (wanted == YandexMediation.class) {
                YandexMediation.init(app);
                mediation = new YandexMediation();
            } else if (wanted == MediationAppLovin.class) {
                MediationAppLovin.init(app);
                mediation = new MediationAppLovin();
            } else {
                AdMobMediation.init(app);
                mediation = new AdMobMediation();
            }
            // A new adapter holds none of the old one's ads, so flags left over from the previous
            // network would report ads that can't be shown.
            rewardedLoaded = false;
            splashLoaded = false;
        }
        return mediation;
    }

    /**
     * A delay of 0 or less runs the request at once on the calling thread. A positive delay posts
     * it instead: for example, 500 starts the load about half a second later on the main thread.
     */
    private void later(int delay, Runnable request) {
        if (delay > 0) {
            handler.postDelayed(request, delay);
        } else {
            request.run();
        }
    }

    public boolean isRewardedVideoAvailable(String unitId) {
        return mediation != null && rewardedLoaded;
    }

    /**
     * Unlike the rewarded and splash checks, which only read local flags, this one asks the
     * adapter.
     */
    public boolean isInterstitialLoaded(String unitId) {
        return mediation != null && mediation.isInterstitialLoaded(unitId);
    }

    public boolean isSplashInterstitialLoaded(String unitId) {
        return mediation != null && splashLoaded;
    }

    public void loadBanner(Activity activity, boolean isPad, int containerId, String unitId, MediationCaller caller) {
        mediation(activity).loadBanner(activity, isPad, containerId, unitId, caller);
    }

    public void loadInterstitial(Activity activity, int delay, String unitId, MediationCaller caller) {
        later(delay, () -> mediation(activity).loadInterstitial(activity, unitId, false, caller));
    }

    public void loadSplashInterstitial(Activity activity, int delay, String unitId, MediationCaller caller) {
        // The flag is set only when the load reports success; an error leaves it as it was.
        later(delay, () -> mediation(activity).loadSplashInterstitial(activity, unitId, false, new LoadedFlag(caller) {
            @Override
            void loaded() {
                splashLoaded = true;
            }
        }));
    }

    public void loadReward(String unitId, int delay, Activity activity, MediationCaller caller) {
        // Only the rewarded flag is touched here, and the caller still receives every event
        // through LoadedFlag.
        later(delay, () -> mediation(activity).loadReward(activity, false, unitId, new LoadedFlag(caller) {
            @Override
            void loaded() {
                rewardedLoaded = true;
            }
        }));
    }

    public void loadNative(Activity activity, FrameLayout container, String unitId, MediationCaller caller, int layoutId) {
        mediation(activity).loadNative(activity, container, unitId, caller, layoutId);
    }

    public void showInterstitial(Activity activity, String unitId) {
        mediation(activity).showInterstitial(activity, unitId);
    }

    public void showSplashInterstitial(Activity activity, String unitId) {
        // The flag is cleared before the show call, so the splash counts as spent even if the
        // adapter can't show it. A fresh loadSplashInterstitial is needed to set it again.
        splashLoaded = false;
        mediation(activity).showSplashInterstitial(activity, unitId);
    }

    public void showReward(Activity activity, String unitId, MediationCaller caller) {
        // As with the splash, the reward is counted as spent before the adapter is asked to show
        // it.
        rewardedLoaded = false;
        mediation(activity).showReward(activity, unitId, caller);
    }

    public void showNative(Activity activity, FrameLayout container, String unitId, MediationCaller caller, int layoutId) {
        mediation(activity).showNative(activity, container, unitId, caller, layoutId);
    }

    /**
     * Passes every event on to the caller and notes a load.
     */
    private abstract static class LoadedFlag extends MediationCaller {
        /**
         * May be null. Every forwarding method checks it, so a load with no caller still sets the
         * flag.
         */
        private final MediationCaller caller;

        LoadedFlag(MediationCaller caller) {
            this.caller = caller;
        }

        abstract void loaded();

        @Override
        public void onAdLoaded(String placementId) {
            // The flag is set before the caller hears of the load, so a caller that checks
            // availability inside onAdLoaded already sees true.
            loaded();
            if (caller != null) caller.onAdLoaded(placementId);
        }

        @Override
        public void onAdError(int errorCode, String message) {
            if (caller != null) caller.onAdError(errorCode, message);
        }

        @Override
        public void onAdImpression(String placementId) {
            if (caller != null) caller.onAdImpression(placementId);
        }

        @Override
        public void onAdClosed(String placementId, int result) {
            if (caller != null) caller.onAdClosed(placementId, result);
        }

        @Override
        public void onAdClick() {
            if (caller != null) caller.onAdClick();
        }

        @Override
        public void onAdShowedFullScreenContent() {
            if (caller != null) caller.onAdShowedFullScreenContent();
        }
    }
}
