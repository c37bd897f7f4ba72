/*
 * Adapts AppLovin MAX banner, interstitial and rewarded ads to the BaseMediation interface and
 * passes SDK events on to a MediationCaller. Each load method builds or fetches an SDK ad object,
 * stores it in a field and starts loading; the matching show method checks that field before
 * displaying. Banners are attached to a container in the activity, and a failed load is retried
 * later through loadBannerAd, which does nothing once recycle() has cleared adView. For rewarded
 * ads, load events go to the caller given to loadReward, while display and close events go to the
 * static caller set by showReward. The isEarnedReward flag links the reward callback to the close
 * report.
 */
package android.coloring.tm.monetize;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

public class MediationAppLovin implements BaseMediation {
    /**
     * Holds the current banner. It is null before loadBanner and after recycle(), and loadBannerAd
     * uses that to skip retries for a banner that is gone.
     */
    private MaxAdView adView;
    private MaxInterstitialAd interstitialAd;
    private MaxRewardedAd rewardedAd;
    private CountDownTimer cdt;
    /**
     * Static, so it is shared by every instance. The last showReward call on any instance decides
     * who gets display, failure and close events from every rewarded listener.
     */
    private static MediationCaller mRewardCaller;

    /**
     * Starts a 60 s timer that ticks each second with no action and then calls recycle(), which
     * removes the banner 60 s after the timer starts.
     */
    private void countDown() {

        cdt = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {



            }

            @Override
            public void onFinish() {
                MediationAppLovin.this.recycle();
            }
        };
        cdt.start();

    }

    public static void init(Context context){

        AppLovinSdk.getInstance(context).setMediationProvider("max"); // Enable us to use the Max mediation network
        // The init listener is empty, so nothing here waits for the SDK to finish starting before
        // ads are requested.
        AppLovinSdk.initializeSdk(context, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {

            }
        });
    }

    /**
     * Retries posted by the banner failure handler end up here. The null check turns them into
     * no-ops after recycle().
     */
    private void loadBannerAd() {
        if(adView != null) {
            adView.loadAd();
        }
    }

    @Override
    public boolean isInterstitialLoaded(String unitId) {
        // unitId is ignored. The result covers only the single interstitial held from the last
        // loadInterstitial call.
        return interstitialAd != null && interstitialAd.isReady();
    }

    @Override
    public boolean isNativeLoaded(String unitId) {
        // Native ads are not supported here, so this reports false for every unit.
        return false;
    }

    @Override
    public void loadBanner(final Activity activity, boolean isPad, int containerId, String unitId, final MediationCaller caller) {
        try {
            // Each call builds a new banner view and replaces the field, so later retries and
            // recycle() act only on this newest view.
            adView = new MaxAdView( unitId, activity );
            adView.setListener(new MaxAdViewAdListener() {


                @Override
                public void onAdCollapsed(MaxAd arg0) {

                }

                @Override
                public void onAdLoaded(MaxAd ad) {
                    // The view is made visible and auto-refresh starts only after the first
                    // successful load. recycle() undoes both.
                    adView.setVisibility(View.VISIBLE);
                    adView.startAutoRefresh();
                }

                @Override
                public void onAdDisplayed(MaxAd maxAd) {

                }

                @Override
                public void onAdLoadFailed(String s, MaxError maxError) {
                    // Retries 50 000 ms (50 s) after a failure. The Handler is bound to the looper
                    // of the thread that runs this callback.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadBannerAd();
                        }
                    },50000);
                }

                @Override
                public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {

                }

                @Override
                public void onAdClicked(MaxAd ad) {

                }

                @Override
                public void onAdExpanded(final MaxAd ad) {

                }

                @Override
                public void onAdHidden(final MaxAd ad)
                {

                }
            } );

            // The banner fills the container's width, and its height comes from the banner_height
            // dimension resource, in pixels.
            int heightPx = activity.getResources().getDimensionPixelSize(R.dimen.banner_height);

            adView.setLayoutParams( new FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT, heightPx ) );
            ViewGroup rootView = activity.findViewById(containerId);
            // Throws if containerId is not found in the activity. The catch below swallows that, so
            // no banner is shown.
            rootView.addView( adView );

            // Load the ad
            loadBannerAd();
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    @Override
    public void loadInterstitial(final Activity activity, final String unitId, boolean hot, final MediationCaller caller) {
        // Each call replaces the held interstitial with a new one, so only the latest unit can be
        // checked or shown.
        interstitialAd = new MaxInterstitialAd( unitId, activity );
        interstitialAd.setListener( new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd maxAd) {
                if(caller!=null){
                    caller.onAdLoaded(unitId);
                }
            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {
                if(caller!=null){
                    // Load failures are reported with code -1 and an empty message. The SDK error
                    // text is only logged, and only when a caller exists.
                    caller.onAdError(-1,"");
                    Logger.d("interstitialAd onAdError:"+s+", error:"+maxError.getMessage());
                }
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {
                if(caller!=null){
                    caller.onAdImpression(unitId);
                }
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                if(caller!=null){
                    caller.onAdError(-1,maxError.getMessage());
                }
            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
                if(caller!=null){
                    // Closing an interstitial always reports result 1.
                    caller.onAdClosed(unitId,1);
                }
            }

            @Override
            public void onAdClicked(MaxAd maxAd) {
            }


        } );
        interstitialAd.loadAd();

    }

    @Override
    public void loadNative(Activity activity, FrameLayout adNative, String id, MediationCaller caller, int layout) {

    }

    @Override
    public void loadReward(final Activity activity, boolean isBig, final String id, final MediationCaller baseCaller) {
        // Load events go to the caller passed here. Display events go to mRewardCaller, which
        // showReward sets.
        rewardedAd = MaxRewardedAd.getInstance( id, activity );
        rewardedAd.setListener(new MaxRewardedAdListener() {
            @Override
            public void onAdLoaded(MaxAd maxAd) {
                if(baseCaller!=null){
                    baseCaller.onAdLoaded(id);
                }
            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {
                if(baseCaller!=null){
                    baseCaller.onAdError(-1,maxError.getMessage());
                }
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {

                // Reads the static caller, not the caller given to loadReward, so the impression
                // goes to whoever last called showReward.
                Logger.d("onAdDisplayed:"+mRewardCaller);
                if(mRewardCaller!=null){
                    mRewardCaller.onAdImpression(id);
                }
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                if(mRewardCaller!=null){
                    mRewardCaller.onAdError(-1,maxError.getMessage());
                }

            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
                Logger.d("onAdHidden："+mRewardCaller+", isEarnedReward:"+isEarnedReward);
                if(mRewardCaller!=null){
                    // Example: if onUserRewarded fired before the ad was hidden, the caller gets
                    // 1; if it never fired, the caller gets -1.
                    mRewardCaller.onAdClosed(id,isEarnedReward?1:-1);
                }
            }

            @Override
            public void onAdClicked(MaxAd maxAd) {

            }

            @Override
            public void onRewardedVideoStarted(MaxAd maxAd) {

            }

            @Override
            public void onRewardedVideoCompleted(MaxAd maxAd) {

            }

            @Override
            public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
                // Set before onAdHidden reports the result. It is cleared again at the start of
                // every showReward.
                isEarnedReward = true;
            }
        });

        rewardedAd.loadAd();
    }
    /**
     * Per instance and not static, unlike mRewardCaller.
     */
    private boolean isEarnedReward = false;
    @Override
    public void loadSplashInterstitial(Activity activity, String unitId, boolean vip,
                                       MediationCaller caller) {

    }

    @Override
    public void recycle() {
        // Hides the banner, stops refresh and destroys it, then nulls the field so pending retries
        // do nothing. Interstitial and rewarded ads are left alone.
        try{
            if(adView!=null){
                adView.setVisibility(View.GONE);
                adView.stopAutoRefresh();
                adView.destroy();
                adView=null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void showInterstitial(Activity activity, String unitId) {
        // Shows only when the ad has finished loading. Otherwise nothing happens and the caller
        // gets no event.
        if(interstitialAd!=null&&interstitialAd.isReady())interstitialAd.showAd();
    }

    @Override
    public void showNative(Activity activity, FrameLayout container,
                           String idNative, MediationCaller caller, int layout) {

    }

    @Override
    public void showReward(Activity activity, String unitId,MediationCaller baseCaller) {
        // The flag is reset and the caller is stored before showAd, so that callbacks from this
        // display read fresh state.
        isEarnedReward = false;
        mRewardCaller = baseCaller;
        // If the ad is not ready, nothing is shown and the stored caller gets no callback.
        if(rewardedAd.isReady()){
            rewardedAd.showAd(unitId);
        }
    }

    @Override
    public void showSplashInterstitial(Activity activity, String unitId) {

    }

}
