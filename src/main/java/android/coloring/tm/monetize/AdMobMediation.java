/*
 * Implements one ad network back end for the app's mediation layer on the Google Mobile Ads SDK,
 * covering banner, interstitial, rewarded, app-open and native formats. Each load method requests
 * an ad and keeps it in a single field per format, and the matching show method displays that
 * field if it is set. Callbacks go to the MediationCaller passed at load or show time. Native ads
 * go either straight into a placeholder or into the static NativeAdList cache, and loading keeps
 * topping that cache up while it holds two or fewer ads. The activity reference is shared by
 * banner and native loading, and recycle() clears it along with the banner parent.
 */
package android.coloring.tm.monetize;

import android.app.Activity;
import android.coloring.tm.monetize.utils.NativeAdViewUtils;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.ref.SoftReference;

import android.preference.PreferenceManager;

public class AdMobMediation implements BaseMediation {
    /**
     * Shared by banner() and the native loader. It is reassigned by loadBanner and the public
     * loadNative, so the most recent of those calls decides which activity both use.
     */
    private SoftReference<Activity> activitySoftReference;
    private boolean isPad;
    private String mBannerId;
    /**
     * Container looked up by view id in loadBanner; each banner() run replaces its children with a
     * new AdView.
     */
    private LinearLayout mBannerParent;
    /**
     * There is one slot per format, not per position id: a new load overwrites the earlier ad, and
     * the isXLoaded checks ignore posId.
     */
    private AppOpenAd appOpenAd;
    private InterstitialAd mInterstitialAd;
    private RewardedAd mRewardedAd;
    /**
     * Set by the reward callback during showReward and read on dismissal to report 1 or -1.
     */
    private boolean isEarnedReward = false;

    /**
     * True from an app-open request until either load callback runs, so overlapping calls to
     * loadSplashInterstitial return early.
     */
    boolean isLoadingAd = false;

    /**
     * Builds a new standard-size AdView for mBannerId, starts its request and puts it in
     * mBannerParent at once, before the ad has loaded. Returns quietly when the activity has been
     * collected or no parent was found.
     */
    private void banner() {
        try {
            if (activitySoftReference.get() == null || mBannerParent == null) return;
            AdView adView = new AdView(activitySoftReference.get());
            adView.setAdSize(AdSize.BANNER);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                    // Code to be executed when the user clicks on an ad.
                }

                @Override
                public void onAdClosed() {
                    // Code to be executed when the user is about to return
                    // to the app after tapping on an ad.
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    // Retry after a delay
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            banner();
                        }
                    }, 10000);
                }

                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                }

                @Override
                public void onAdOpened() {
                    // Code to be executed when an ad opens an overlay that
                    // covers the screen.
                }
            });
            adView.setAdUnitId(mBannerId);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            if (mBannerParent == null) return;
            mBannerParent.removeAllViews();
            mBannerParent.addView(adView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Starts the SDK before any load; the callback only logs each adapter's initialization status.
     */
    public static void init(Context context) {
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Logger.d("MediationAdMob:" + initializationStatus.getAdapterStatusMap());
            }
        });
    }

    private boolean isAdAvailable() {
        return appOpenAd != null;
    }

    @Override
    public boolean isInterstitialLoaded(String posId) {
        return mInterstitialAd != null;
    }

    @Override
    public boolean isNativeLoaded(String posId) {
        // True while the static cache holds any ad, whatever posId is asked for; the cache is
        // shared by every instance.
        return !NativeAdList.nativeAdCache.isEmpty();
    }


    @Override
    public void loadBanner(Activity activity, boolean isPad, int viewId, String id, MediationCaller caller) {

        // The activity must be non-null here, because the next lines dereference the new reference
        // at once.
        activitySoftReference = new SoftReference<>(activity);
        this.isPad = isPad;
        mBannerId = id;
        // findViewById returns null when viewId is absent, and banner() then returns without
        // loading.
        mBannerParent = activitySoftReference.get().findViewById(viewId);
        banner();
    }

    @Override
    public void loadInterstitial(Activity activity, String posId, boolean hot, MediationCaller caller) {
        try {
            // This local reference shadows the field, so interstitial loading leaves the shared
            // activity untouched.
            SoftReference<Activity> activitySoftReference = new SoftReference<>(activity);
            final AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(activitySoftReference.get(), posId, adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    mInterstitialAd = null;
                    if (caller != null) {
                        // Load failures reach the caller as code -1 with an empty message.
                        caller.onAdError(-1, "");
                    }
                }

                @Override
                public void onAdLoaded(@NonNull InterstitialAd ad) {
                    super.onAdLoaded(ad);
                    mInterstitialAd = ad;
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            // Dropping the shown ad makes isInterstitialLoaded false until the
                            // next load succeeds.
                            mInterstitialAd = null;
                            if (caller != null) {
                                caller.onAdClosed(posId, 1);
                            }
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                            mInterstitialAd = null;
                            if (caller != null) {
                                caller.onAdError(-1, adError.getMessage());
                            }
                        }

                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();
                            if (caller != null) {
                                caller.onAdImpression(posId);
                            }
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent();

                        }
                    });
                    // The content callback is attached before the caller is told, so a show
                    // started from onAdLoaded already reports dismissal and errors.
                    if (caller != null) {
                        caller.onAdLoaded(posId);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void loadNative(Activity activity, FrameLayout adPlaceHolder, String posId, MediationCaller caller, int layoutId) {
        // Replaces the shared activity before loading, which also changes what later banner()
        // retries use.
        activitySoftReference = new SoftReference<>(activity);
        loadNative(adPlaceHolder, posId, layoutId, caller);

    }

    @Override
    public void loadReward(Activity activity, boolean isBig, String posId, MediationCaller caller) {
        try {
            final AdRequest adRequest = new AdRequest.Builder().build();
            RewardedAd.load(activity, posId, adRequest, new RewardedAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    if (caller != null) {
                        caller.onAdError(-1, adError.getMessage());
                    }
                }

                @Override
                public void onAdLoaded(RewardedAd ad) {
                    // Stored without a content callback; showReward attaches one for each show.
                    mRewardedAd = ad;
                    if (caller != null) {
                        caller.onAdLoaded(posId);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadSplashInterstitial(Activity activity, String posId, boolean vip, MediationCaller caller) {
        // An open-app ad is never requested twice. Calls made while one is loading, or while one
        // is kept, return without telling the caller. A dismissed ad is dropped, so the next load
        // runs.
        if (isLoadingAd || isAdAvailable()) {
            return;
        }
        // This is a local reference, so the field stays as it was. The request gets the
        // application context rather than the activity.
        SoftReference<Activity> activitySoftReference = new SoftReference<>(activity);
        Logger.d("AppOpenAd loadSplashInterstitial");
        isLoadingAd = true;

        final AdRequest adRequest = new AdRequest.Builder().build();
        AppOpenAd.load(activitySoftReference.get().getApplicationContext(),posId,adRequest, 1,new AppOpenAd.AppOpenAdLoadCallback(){
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Reset in both outcomes so that a later call can retry; on failure appOpenAd
                // stays null.
                isLoadingAd = false;
                if (caller != null) {
                    caller.onAdError(-1,"");
                }
                Logger.d("AppOpenAd onAdError:" + loadAdError.getMessage());
            }

            @Override
            public void onAdLoaded(AppOpenAd ad) {
                Logger.d("AppOpenAd loaded");
                appOpenAd = ad;
                isLoadingAd = false;
                appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        // Clearing the ad reopens the guard in loadSplashInterstitial for the next
                        // request.
                        appOpenAd = null;
                        if (caller != null) {
                            caller.onAdClosed(posId, 1);
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        appOpenAd = null;
                        if (caller != null) {
                            caller.onAdError(-1, adError.getMessage());
                        }
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        if (caller != null) {
                            caller.onAdImpression(posId);
                        }
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();

                    }
                });
                if (caller != null) {
                    caller.onAdLoaded(posId);
                }
            }
        });
    }


    @Override
    public void recycle() {
        // After this, native ads that finish loading are destroyed instead of shown or cached, and
        // the banner retry chain stops. The interstitial, reward and app-open slots are kept.
        activitySoftReference = null;
        mBannerParent = null;

    }

    @Override
    public void showInterstitial(Activity activity, String posId) {
        // Does nothing when no interstitial is held, and the caller gets no callback in that case.
        if (null != mInterstitialAd) {
            mInterstitialAd.show(activity);
        }
    }

    @Override
    public void showNative(Activity activity, FrameLayout adPlaceHolder, String posId, MediationCaller caller, int layoutId) {
        // Shows a cached ad at once when there is one, then always requests a fresh ad for the
        // same placeholder.
        NativeAdView adView;
        if (!NativeAdList.nativeAdCache.isEmpty()) {
            // Inflated with a null parent, so the layout's root must be a NativeAdView or the cast
            // throws.
            adView = (NativeAdView) activity.getLayoutInflater().inflate(layoutId, null);
            NativeAd nativeAd = NativeAdList.nativeAdCache.poll();
            nativeAd.setOnPaidEventListener(new OnPaidEventListener() {
                @Override
                public void onPaidEvent(@NonNull AdValue adValue) {
                    // Runs each time the SDK reports revenue for this ad. It logs a per-impression
                    // event and adds to a running total kept in the default shared preferences.
                    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    double revenue = 0;
                    double lifetimeRevenue = 0;
                    try {
                        Bundle params = new Bundle();
                         // Micros to currency units: 2500 micros gives 0.0025.
                         revenue = adValue.getValueMicros() / 1000000.0;
                        params.putDouble(FirebaseAnalytics.Param.VALUE, revenue);
                        params.putString(FirebaseAnalytics.Param.CURRENCY, "USD");

                        // Maps the SDK precision constants to readable labels for the event;
                        // values outside 0..3 are logged as Invalid.
                        int precisionType = adValue.getPrecisionType();
                        switch (precisionType) {
                            case 0:
                                params.putString("precisionType", "UNKNOWN");
                                break;
                            case 1:
                                params.putString("precisionType", "ESTIMATED");
                                break;
                            case 2:
                                params.putString("precisionType", "PUBLISHER_PROVIDED");
                                break;
                            case 3:
                                params.putString("precisionType", "PRECISE");
                                break;
                            default:
                                params.putString("precisionType", "Invalid");
                                break;
                        }
                        mFirebaseAnalytics.logEvent("Ad_Impression_Revenue", params);

                        // The stored total is a float, so sums are held at float precision between
                        // impressions.
                        float storedRevenue = sharedPreferences.getFloat("TaichiTroasCache", 0.0F);
                        lifetimeRevenue = (float) (storedRevenue + revenue);

                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failure here returns before the stored total changes.
                        return;
                    }
                    try {
                        // Threshold example: a stored 0.008 plus 0.0025 gives 0.0105, so the total
                        // event is logged with 0.0105 and the store is reset to 0. A stored 0.004
                        // plus 0.0025 gives 0.0065, which is only saved.
                        if (lifetimeRevenue >= 0.01) {
                            Bundle params001 = new Bundle();
                            params001.putDouble(FirebaseAnalytics.Param.VALUE, lifetimeRevenue);
                            params001.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
                            mFirebaseAnalytics.logEvent("Total_Ads_Revenue_001", params001);
                            editor.putFloat("TaichiTroasCache", 0.0F);
                        } else {
                            editor.putFloat("TaichiTroasCache", (float) lifetimeRevenue);
                        }
                        // commit writes synchronously on the thread that delivers the paid event.
                        editor.commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            NativeAdViewUtils.INSTANCE.populateUnifiedNativeAdView(nativeAd, adView);
            adPlaceHolder.removeAllViews();
            adPlaceHolder.addView(adView);
            adPlaceHolder.setVisibility(View.VISIBLE);
            // Tops up the cache in the background when two or fewer ads remain; a null placeholder
            // sends the loaded ad to the cache.
            if (NativeAdList.nativeAdCache.size() <= 2) {
                loadNative(activity, null, posId, caller, layoutId);
            }
        }
        // Runs whether or not a cached ad was shown, so the placeholder's content is replaced
        // again when this request loads. With an empty cache it is the only request.
        loadNative(activity, adPlaceHolder, posId, caller, layoutId);

    }

    @Override
    public void showReward(Activity activity, String posId, MediationCaller caller) {
        // Reset before each show so that a reward from an earlier show is not reported again.
        isEarnedReward = false;
        if (null != mRewardedAd && activity != null) {
            mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    if (caller != null) {
                        // Passes 1 when the reward callback fired during this show, otherwise -1.
                        caller.onAdClosed(posId, isEarnedReward ? 1 : -1);//rewarded
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    if (caller != null) {
                        caller.onAdError(-1, adError.getMessage());
                    }
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    if (caller != null) {
                        // The impression is reported when the ad is shown, not through
                        // onAdImpression.
                        caller.onAdImpression(posId);
                    }
                }
            });
            mRewardedAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    isEarnedReward = true;
                }
            });
        } else if (caller != null) {
            // With no ad held or no activity, the caller gets an error instead of a show, and the
            // message tells which case applied.
            if (activity == null) {
                caller.onAdError(-1, "MediationAdMob:activity is null");
            } else {
                caller.onAdError(-1, "MediationAdMob:others");
            }
        }

    }

    @Override
    public void showSplashInterstitial(Activity activity, String posId) {

        // Does nothing without a loaded app-open ad; the ad is cleared again on dismissal or on
        // failure to show.
        if (appOpenAd != null) {
            appOpenAd.show(activity);
        }
    }


    /**
     * Requests one native ad for posId. The result goes into adPlaceHolder when one is given,
     * otherwise into the shared cache, and each success with two or fewer cached ads starts
     * another cache-bound request. Starting from an empty cache and a null placeholder, successes
     * add ads one by one until the third is cached. A failure ends the chain.
     */
    private void loadNative(final FrameLayout adPlaceHolder, String posId, int layoutId, MediationCaller caller) {

        // Reads the shared activity reference, so recycle() must not have run before this call.
        AdLoader.Builder builder = new AdLoader.Builder(activitySoftReference.get(), posId);

        // OnLoadedListener implementation.
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(@NonNull NativeAd ad) {
                // The activity can be destroyed, collected or dropped by recycle() while the
                // request is in flight. The ad is then destroyed and not cached, and no refill
                // starts.
                if (activitySoftReference == null || activitySoftReference.get() == null
                        || activitySoftReference.get().isDestroyed()) {
                    ad.destroy();
                } else {
                    // Without a placeholder the ad is kept in the cache for later
                    if (adPlaceHolder == null) {
                        NativeAdList.nativeAdCache.add(ad);
                    } else {
                        // Same inflation as in showNative, but using the shared activity rather
                        // than a passed one.
                        NativeAdView adView = (NativeAdView) activitySoftReference.get().getLayoutInflater()
                                .inflate(layoutId, null);
                        NativeAdViewUtils.INSTANCE.populateUnifiedNativeAdView(ad, adView);
                        adPlaceHolder.removeAllViews();
                        adPlaceHolder.addView(adView);
                        adPlaceHolder.setVisibility(View.VISIBLE);

                    }


                    // Checked after either branch, so a load into a placeholder also starts cache
                    // refills.
                    if (NativeAdList.nativeAdCache.size() <= 2) {
                        loadNative(null, posId, layoutId, caller);
                    }
                }

            }
        });
        // Video assets start muted.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                // Handle the failure by logging, altering the UI, and so on.
                super.onAdFailedToLoad(adError);
                if (caller != null) {
                    // Native failures use code 1, where the other formats report -1.
                    caller.onAdError(1, "");
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (caller != null) {
                    // A close reports result 0, unlike the 1 or -1 used by full-screen formats.
                    caller.onAdClosed(posId, 0);
                }
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                if (caller != null) {
                    caller.onAdShowedFullScreenContent();
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (caller != null) {
                    // Refills reuse the same caller, so it also receives these events for ads that
                    // only go into the cache.
                    caller.onAdLoaded(posId);
                }
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                if (caller != null) {
                    caller.onAdClick();
                }
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                if (caller != null) {
                    caller.onAdImpression(posId);
                }
            }
        })
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
