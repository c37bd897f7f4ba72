/*
 * Adapts the Yandex Mobile Ads SDK banner, interstitial, splash interstitial, rewarded and native
 * ads to the BaseMediation interface and passes SDK events on to a MediationCaller. Banner and
 * native loading read the activity through a soft reference that loadBanner or the public
 * loadNative sets and recycle() clears. The regular and splash interstitial paths share one
 * loader, one held ad and the isLoadingAd flag, so either show method displays whichever ad was
 * loaded last. Native ads are either placed straight into a container or queued in
 * NativeAdList.yandexNativeAdCache, and each successful load starts another while the cache holds
 * two or fewer. Rewarded ads are stored on load and get their event listener only when shown.
 */
package android.coloring.tm.monetize;

import android.app.Activity;
import android.coloring.tm.monetize.utils.NativeAdViewUtils;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.InitializationListener;
import com.yandex.mobile.ads.common.MobileAds;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;
import com.yandex.mobile.ads.nativeads.NativeAd;
import com.yandex.mobile.ads.nativeads.NativeAdEventListener;
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener;
import com.yandex.mobile.ads.nativeads.NativeAdLoader;
import com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration;
import com.yandex.mobile.ads.nativeads.NativeAdView;
import com.yandex.mobile.ads.rewarded.Reward;
import com.yandex.mobile.ads.rewarded.RewardedAd;
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener;
import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener;
import com.yandex.mobile.ads.rewarded.RewardedAdLoader;

import java.lang.ref.SoftReference;

public class YandexMediation implements BaseMediation {
    /**
     * The container found by loadBanner. banner() clears its children and adds the new banner, and
     * it stops when this is null.
     */
    private LinearLayout mBannerParent;
    /**
     * Replaced on every native load. A loader whose load is still running keeps its own listener.
     */
    private NativeAdLoader mNativeAdLoader = null;
    @Nullable private RewardedAdLoader mRewardedAdLoader = null;
    @Nullable private RewardedAd mRewardedAd;
    /**
     * Shared by loadInterstitial and loadSplashInterstitial. It is set on load and nulled on
     * dismissal or a failed show, and isInterstitialLoaded and isAdAvailable read it.
     */
    @Nullable private InterstitialAd mInterstitialAd = null;
    private String mBannerId;
    @Nullable private InterstitialAdLoader mInterstitialAdLoader=null;
    /**
     * Set by loadBanner and the public loadNative and nulled by recycle(). banner() and the
     * private loadNative read it.
     */
    private SoftReference<Activity> activitySoftReference;
    /**
     * Stored but never read.
     */
    private boolean isPad;

    public static void init(Context context){
        MobileAds.initialize(context, new InitializationListener() {

            @Override
            public void onInitializationCompleted() {
            }
        });
    }
    /**
     * Builds a fresh banner view on each call, including each retry, and swaps it into
     * mBannerParent.
     */
    private void banner() {
        try {

            // If the activity is gone, the banner is skipped. After recycle() the reference itself
            // is null, and the surrounding catch ends the call without adding a banner.
            if (activitySoftReference.get() ==null){
                return;
            }
            if (mBannerParent == null){
                return;
            }
                final BannerAdView adView = new BannerAdView(activitySoftReference.get());
                // The view fills the parent's width and is 60 dp tall, converted to pixels by
                // PackageUtils.dp2px.
                ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        PackageUtils.dp2px(activitySoftReference.get(),60));

                adView.setLayoutParams(layoutParams);
                // The ad size uses the screen width from getAdSize, which can differ from the 60
                // dp view height set above.
                adView.setAdSize(getAdSize(activitySoftReference.get()));
                adView.setBannerAdEventListener(new BannerAdEventListener() {
                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
                        // Retries the whole banner build after 10 000 ms (10 s). Each retry
                        // repeats the null checks above, so the retries stop once recycle() clears
                        // state.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                banner();
                            }
                        }, 10000);
                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onLeftApplication() {

                    }

                    @Override
                    public void onReturnedToApplication() {

                    }

                    @Override
                    public void onImpression(@Nullable ImpressionData impressionData) {

                    }
                });
                // The unit id comes from the last loadBanner call and is set before loadAd.
                adView.setAdUnitId(mBannerId);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                if(mBannerParent == null){
                    return;
                }
                // The view is attached before its ad arrives, and any earlier banner in the
                // container is removed.
                mBannerParent.removeAllViews();
                mBannerParent.addView(adView);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Example: widthPixels 1080 and density 2.75 give 1080 / 2.75 = 392.7, which rounds to an ad
     * width of 393 dp.
     */
    private BannerAdSize getAdSize(Activity activity) {
        // Use the full screen width, in dp, as the ad width.
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        float density = displayMetrics.density;
        float adWidthPixels = displayMetrics.widthPixels;
        int adWidth = Math.round(adWidthPixels / density);

        return BannerAdSize.stickySize(activity, adWidth);
    }
    @Override
    public boolean isInterstitialLoaded(String unitId) {
        // Only checks that an ad has been received and not yet dismissed.
        return mInterstitialAd != null;
    }

    @Override
    public boolean isNativeLoaded(String unitId) {
        return false;
    }

    @Override
    public void loadBanner(Activity activity, boolean isPad, int containerId, String unitId, MediationCaller caller) {
        // The soft reference lets the activity be collected. Later banner retries and native loads
        // read this same reference.
        activitySoftReference = new SoftReference<>(activity);
        this.isPad=isPad;
        mBannerId=unitId;
        // If containerId is not found, mBannerParent is null and banner() returns without loading.
        mBannerParent = activitySoftReference.get().findViewById(containerId);
        banner();
    }

    @Override
    public void loadInterstitial(final Activity activity, final String unitId, boolean hot, final MediationCaller caller) {
        try {
            SoftReference<Activity> activitySoftReference = new SoftReference<>(activity);
            // Overwrites the loader shared with loadSplashInterstitial. Unlike the splash path,
            // this path does not check isLoadingAd first.
            mInterstitialAdLoader = new InterstitialAdLoader(activitySoftReference.get());


            mInterstitialAdLoader.setAdLoadListener(new InterstitialAdLoadListener() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    // Replaces any interstitial already held, from either path. The ad becomes
                    // showable before the caller is told it loaded.
                    mInterstitialAd = interstitialAd;
                    Logger.d("AppOpenAd loaded");
                    // Cleared here as well, so a regular load that finishes also lets a pending
                    // splash request through later.
                    isLoadingAd = false;
                    mInterstitialAd.setAdEventListener(new InterstitialAdEventListener() {
                        @Override
                        public void onAdShown() {

                        }

                        @Override
                        public void onAdDismissed() {
                            // Nulling the ad lets isAdAvailable() go false, so the next
                            // loadSplashInterstitial can start a new load.
                            mInterstitialAd = null;
                            if(caller!=null)caller.onAdClosed(unitId,1);
                        }

                        @Override
                        public void onAdFailedToShow(@NonNull AdError adError) {
                            mInterstitialAd = null;
                            if(caller!=null)caller.onAdError(-1,adError.getDescription());
                        }

                        @Override
                        public void onAdClicked() {

                        }

                        @Override
                        public void onAdImpression(@Nullable ImpressionData impressionData) {
                            if(caller!=null)caller.onAdImpression(unitId);
                        }
                    });
                    // Loaded is reported only after the event listener is attached, so a caller
                    // that shows the ad at once still gets close and impression events.
                    if(caller!=null){
                        caller.onAdLoaded(unitId);
                        Logger.d("mInterstitialAd onAdSuccess:"+unitId);
                    }
                }

                @Override
                public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
                    isLoadingAd = false;
                    if(caller!=null){
                        // Load failures are reported with code -1 and an empty message. The SDK
                        // description is only logged.
                        caller.onAdError(-1,"");
                    }
                    // Ad failed to load with AdRequestError.
                    Logger.d("AppOpenAd onAdError:"+adRequestError.getDescription());
                }
            });

            AdRequestConfiguration adRequestConfiguration = new AdRequestConfiguration.Builder(unitId).build();
            mInterstitialAdLoader.loadAd(adRequestConfiguration);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void loadNative(Activity activity, FrameLayout frameLayout, String adUnitName, MediationCaller baseCaller, int layoutId) {
        activitySoftReference = new SoftReference<>(activity);
        // Stores the activity first, because the private loadNative builds its loader from
        // activitySoftReference.
        loadNative(frameLayout,adUnitName,layoutId,baseCaller);
    }


    @Override
    public void loadReward(Activity activity, boolean isBig, String id, final MediationCaller caller) {
        try{
            // A new loader is built for each call. The loaded ad is kept in mRewardedAd until the
            // next successful load replaces it.
            mRewardedAdLoader = new RewardedAdLoader(activity);
            mRewardedAdLoader.setAdLoadListener(new RewardedAdLoadListener() {
                @Override
                public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                    // The ad is stored without an event listener; showReward attaches one just
                    // before showing.
                    mRewardedAd = rewardedAd;
                    if(caller!=null){
                        caller.onAdLoaded(id);
                    }
                }

                @Override
                public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
                    if(caller!=null){
                        caller.onAdError(-1,adRequestError.getDescription());
                    }
                }
            });
            AdRequestConfiguration adRequestConfiguration = new AdRequestConfiguration.Builder(id).build();
            mRewardedAdLoader.loadAd(adRequestConfiguration);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * True while any interstitial, regular or splash, is held and not yet dismissed.
     */
    private boolean isAdAvailable() {
        return mInterstitialAd != null ;
    }
    /**
     * Set while a splash load is running and cleared when either interstitial path finishes or
     * fails, whether it loaded or not.
     */
    boolean isLoadingAd=false;

    @Override
    public void loadSplashInterstitial(Activity activity, String unitId, boolean vip,
                                       MediationCaller caller) {
        // Skips a new splash request if one is loading or an interstitial is still held. In that
        // case the caller gets no callback at all.
        if (isLoadingAd || isAdAvailable()) {
            return;
        }
        SoftReference<Activity> activitySoftReference = new SoftReference<>(activity);
        Logger.d("AppOpenAd loadSplashInterstitial");
        // Set before the load starts, so a second call made before the result arrives returns at
        // the guard above.
        isLoadingAd = true;
        // Shares the loader field and the mInterstitialAd field with loadInterstitial, so both
        // paths compete for the same slot.
        mInterstitialAdLoader = new InterstitialAdLoader(activitySoftReference.get());
        mInterstitialAdLoader.setAdLoadListener(new InterstitialAdLoadListener() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                Logger.d("AppOpenAd loaded");
                isLoadingAd = false;
                mInterstitialAd.setAdEventListener(new InterstitialAdEventListener() {
                    @Override
                    public void onAdShown() {

                    }

                    @Override
                    public void onAdDismissed() {
                        mInterstitialAd = null;
                        if(caller!=null)caller.onAdClosed(unitId,1);
                    }

                    @Override
                    public void onAdFailedToShow(@NonNull AdError adError) {
                        mInterstitialAd = null;
                        if(caller!=null)caller.onAdError(-1,adError.getDescription());
                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdImpression(@Nullable ImpressionData impressionData) {
                        if(caller!=null)caller.onAdImpression(unitId);
                    }
                });
                if(caller!=null){
                    caller.onAdLoaded(unitId);
                    Logger.d("mInterstitialAd onAdSuccess:"+unitId);
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
                isLoadingAd = false;
                if(caller!=null){
                    caller.onAdError(-1,"");
                }
                // Ad failed to load with AdRequestError.
                Logger.d("AppOpenAd onAdError:"+adRequestError.getDescription());
            }
        });
        AdRequestConfiguration adRequestConfiguration = new AdRequestConfiguration.Builder(unitId).build();
        mInterstitialAdLoader.loadAd(adRequestConfiguration);
    }

    @Override
    public void recycle() {
        // Only drops the activity reference and the banner container. Loaded interstitial,
        // rewarded and cached native ads are kept.
        activitySoftReference=null;
        mBannerParent = null;
    }

    @Override
    public void showInterstitial(Activity activity, String unitId) {
        // unitId is ignored here. Whatever interstitial was loaded last, regular or splash, is
        // shown.
        if(mInterstitialAd!=null){
            mInterstitialAd.show(activity);
        }
    }
    @Override
    public void showSplashInterstitial(Activity activity, String unitId) {
        // Same behavior as showInterstitial, because both paths use the same held ad.
        if(mInterstitialAd!=null){
            mInterstitialAd.show(activity);
        }
    }
    @Override
    public void showNative(Activity activity, FrameLayout adNative, String idNative, MediationCaller baseCaller, int layout) {
        if(activity==null){
            return;
        }
            // With an empty cache, the ad is loaded straight into the container, and the public
            // loadNative also refreshes the activity reference.
            if(NativeAdList.yandexNativeAdCache.isEmpty()){
                loadNative(activity, adNative, idNative, baseCaller, layout);
            }else{
                NativeAdView nativeAdView = (NativeAdView) activity.getLayoutInflater()
                        .inflate(layout, null);
                // poll removes the ad from the cache, so each cached ad is shown at most once.
                NativeAd ad = NativeAdList.yandexNativeAdCache.poll();

                NativeAdEventListener adListener = new NativeAdEventListener() {
                    @Override
                    public void onAdClicked() {
                        if(baseCaller!=null){
                            baseCaller.onAdClick();
                        }
                    }

                    @Override
                    public void onImpression(@Nullable ImpressionData impressionData) {
                        if(baseCaller!=null){
                            baseCaller.onAdImpression(idNative);
                        }
                    }

                    @Override
                    public void onLeftApplication() {

                    }

                    @Override
                    public void onReturnedToApplication() {

                    }
                };
                // Only ads shown from the cache get this listener, which sends click and
                // impression events to the caller.
                ad.setNativeAdEventListener(adListener);
                NativeAdViewUtils.INSTANCE.populateUnifiedNativeAdView(ad,nativeAdView);
                adNative.removeAllViews();
                adNative.addView(nativeAdView);
                adNative.setVisibility(View.VISIBLE);
                // A null container sends the next loaded ad into the cache, topping it up after
                // this one was taken.
                loadNative(activity, null, idNative, baseCaller, layout);
            }
    }

    @Override
    public void showReward(Activity activity, String unitId, MediationCaller caller) {
        // Reset before showing, so the close report reflects only this display.
        isEarnedReward = false;
        if(mRewardedAd!=null&&activity!=null){

            // The listener is attached on every show and replaces any earlier one, so events go to
            // this caller.
            mRewardedAd.setAdEventListener(new RewardedAdEventListener() {
                @Override
                public void onAdShown() {

                }

                @Override
                public void onAdFailedToShow(@NonNull AdError adError) {
                    if(caller!=null){
                        caller.onAdError(-1, adError.getDescription());
                    }
                }

                @Override
                public void onAdDismissed() {
                    if(caller!=null){
                        // Reports 1 if onRewarded fired before dismissal, and -1 otherwise.
                        caller.onAdClosed(unitId,isEarnedReward?1:-1);
                    }
                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdImpression(@Nullable ImpressionData impressionData) {
                    if(caller!=null){

                        caller.onAdImpression(unitId);
                    }
                }

                @Override
                public void onRewarded(@NonNull Reward reward) {
                    isEarnedReward=true;
                }
            });
            mRewardedAd.show(activity);
        }else if(caller!=null){
            // Failure is reported with code -1 when there is no loaded ad or no activity. If the
            // caller is null, nothing is reported.
            if(activity==null){
                // The message text names AdMob.
                caller.onAdError(-1,"MediationAdMob:activity is null");
            }else{
                caller.onAdError(-1,"MediationAdMob:others");
            }


        }


    }
    private boolean isEarnedReward = false;

    /**
     * A null adNative means the ad goes to the cache; otherwise it is shown in that container. It
     * requires activitySoftReference to have been set.
     */
    private void loadNative(FrameLayout adNative, String adUnitName, int layout, MediationCaller caller) {

        mNativeAdLoader = new NativeAdLoader(activitySoftReference.get());

        mNativeAdLoader.setNativeAdLoadListener(new NativeAdLoadListener() {
            @Override
            public void onAdLoaded(@NonNull NativeAd nativeAd) {
                // Loaded is reported before the activity checks below, so the caller hears of ads
                // that are then dropped.
                if(caller!=null){
                    caller.onAdLoaded(adUnitName);
                }
                // Ads that arrive after the activity is destroyed are dropped. Ads are also
                // dropped when the reference is already null, or was cleared by recycle().
                if(activitySoftReference==null||activitySoftReference.get()!=null&&activitySoftReference.get().isDestroyed())return;
                if(activitySoftReference.get()!=null){
                    if(adNative==null){
                        NativeAdList.yandexNativeAdCache.add(nativeAd);
                    }else {
                        NativeAdView nativeAdView = (NativeAdView) activitySoftReference.get().getLayoutInflater()
                                .inflate(layout, null);
                        NativeAdViewUtils.INSTANCE.populateUnifiedNativeAdView(nativeAd,nativeAdView);
                        adNative.removeAllViews();
                        adNative.addView(nativeAdView);
                        adNative.setVisibility(View.VISIBLE);
                    }

                    // Each successful load starts another while the cache holds two or fewer ads.
                    // Example: starting empty, sizes reach 1, 2 and 3, and the chain stops at 3.
                    if(NativeAdList.yandexNativeAdCache.size()<=2){
                        loadNative(null, adUnitName, layout, caller);
                    }
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
                if(caller!=null){
                    // Native load failures use code 1 with an empty message, unlike the -1 used by
                    // the other ad types.
                    caller.onAdError(1,"");
                }
            }
        });
        final NativeAdRequestConfiguration adRequestConfiguration =
                new NativeAdRequestConfiguration.Builder(adUnitName).build();
        mNativeAdLoader.loadAd(adRequestConfiguration);
    }
}
