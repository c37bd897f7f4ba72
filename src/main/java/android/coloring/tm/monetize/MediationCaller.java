package android.coloring.tm.monetize;

/**
 * Callback for one ad request or show. Every event is a no-op here; callers override the ones they
 * need. The adapters receive it as their caller.
 */
public class MediationCaller {
    public void onAdLoaded(String placementId) {
    }

    public void onAdError(int errorCode, String message) {
    }

    public void onAdImpression(String placementId) {
    }

    /**
     * result is 1 for a closed interstitial or an earned reward, -1 for a rewarded ad closed
     * without the reward, 0 for a closed native ad.
     */
    public void onAdClosed(String placementId, int result) {
    }

    public void onAdClick() {
    }

    /**
     * Fired when a full-screen ad covers the app. LoadedFlag and NativeShowCallback pass it on
     * unchanged.
     */
    public void onAdShowedFullScreenContent() {
    }
}
