/*
 * Declares the calls an ad-network adapter must answer; APIMediation forwards its requests to
 * these. Loads take a MediationCaller that receives the load result and later events. Shows take
 * the unit id that an earlier load used.
 */
package android.coloring.tm.monetize;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * One ad network behind APIMediation.
 */
public interface BaseMediation {
    boolean isInterstitialLoaded(String unitId);

    boolean isNativeLoaded(String unitId);

    void loadBanner(Activity activity, boolean isPad, int containerId, String unitId, MediationCaller caller);

    /**
     * APIMediation passes false for hot here, and likewise for isBig in loadReward and vip in
     * loadSplashInterstitial.
     */
    void loadInterstitial(Activity activity, String unitId, boolean hot, MediationCaller caller);

    void loadNative(Activity activity, FrameLayout container, String unitId, MediationCaller caller, int layoutId);

    void loadReward(Activity activity, boolean isBig, String unitId, MediationCaller caller);

    void loadSplashInterstitial(Activity activity, String unitId, boolean vip, MediationCaller caller);

    void recycle();

    void showInterstitial(Activity activity, String unitId);

    void showNative(Activity activity, FrameLayout container, String unitId, MediationCaller caller, int layoutId);

    void showReward(Activity activity, String unitId, MediationCaller caller);

    void showSplashInterstitial(Activity activity, String unitId);
}
