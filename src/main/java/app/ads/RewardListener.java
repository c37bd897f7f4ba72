/*
 * Rewarded-ad load listener that retries failed loads through AdManager.loadReward with the same
 * delay, activity and placement. It resets AdManager.rewardRetryCount when a load succeeds.
 */
package app.ads;

import android.app.Activity;
import android.coloring.tm.monetize.MediationCaller;

public final class RewardListener extends MediationCaller {
    public final Activity activity;
    public final int delay;
    public final boolean retryEnabled = true;
    public final String placementId;

    public RewardListener(int delay, Activity activity, String placementId) {
        this.activity = activity;
        this.delay = delay;
        this.placementId = placementId;
    }

    @Override
    public final void onAdError(int errorCode, String message) {
        if (retryEnabled) {
            // Counts 0 through 10 each allow a retry, so at most 11 in a row. After that, errors
            // stop here and are forwarded nowhere.
            if (AdManager.rewardRetryCount <= 10) {
                AdManager.rewardRetryCount++;
                AdManager.loadReward(delay, activity, placementId);
            }
        }
    }

    @Override
    public final void onAdLoaded(String placementId) {
        super.onAdLoaded(placementId);
        AdManager.rewardRetryCount = 0;
    }
}
