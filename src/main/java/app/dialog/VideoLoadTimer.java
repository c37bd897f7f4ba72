/*
 * Countdown that drives a LoadingDialog while a reward video loads. Each tick shows and decrements
 * the dialog's maxCount. When the video is ready, it marks the dialog dismissed, shows the reward
 * through the owner's LoadingCancelListener and its adapter, and dismisses. onFinish makes a last
 * readiness check; if the video is still not ready, it logs a failure, shows a toast and requests
 * a new load.
 */
package app.dialog;

import android.os.CountDownTimer;
import android.widget.TextView;
import android.widget.Toast;

import androidx.privacysandbox.ads.adservices.java.internal.AdsConfig;

import app.ads.AdManager;
import app.listing.ItemListAdapter;
import app.listing.LoadingCancelListener;
import app.listing.RewardAdCallback;
import util.Analytics;

import twice.kpop.coloring.paint.by.number.R;

/**
 * Waits up to millisInFuture ms, ticking each second, for placement's reward video. It then shows the video
 * or reports failure and closes.
 */
public final class VideoLoadTimer extends CountDownTimer
{
	public final String placement;
	public final TextView countdownLabel;
	public final LoadingDialog owner;
	
	public VideoLoadTimer(LoadingDialog loadingDialog, long millisInFuture, TextView countdownLabel, String placement)
	{
		// The tick interval is fixed at 1000 ms; for example, millisInFuture 5000 gives about five
		// ticks before onFinish.
		super(millisInFuture, 1000);
		this.owner = loadingDialog;
		this.countdownLabel = countdownLabel;
		this.placement = placement;
	}
	
	@Override
	public final void onTick(long millisUntilFinished)
	{
		// maxCount counts down to zero and stops there. For example, starting from 3 the label
		// reads 3, 2 and 1 on successive ticks, then stays at 1.
		if(owner.maxCount != 0)
		{
			countdownLabel.setText(String.valueOf(owner.maxCount));
			--owner.maxCount;
		}
		
		// show the reward video as soon as it is ready
		if (owner.listener != null && AdManager.isRewardVideoReady(placement))
		{
			owner.dismissed = true;
			// owner.listener must be a LoadingCancelListener; its adapter, itemId and flag build
			// the RewardAdCallback.
			LoadingCancelListener listener = (LoadingCancelListener) owner.listener;
			ItemListAdapter adapter = listener.owner;
			AdManager.showReward(adapter.activity, AdsConfig.rewardedAdUnitId, new RewardAdCallback(adapter, listener.itemId, listener.flag));
			owner.dismiss();
		}
	}
	
	@Override
	public final void onFinish()
	{
		// Without a listener, the timer only dismisses the dialog.
		if (owner.listener != null)
		{
			if(AdManager.isRewardVideoReady(placement))
			{
				owner.dismissed = true;
				LoadingCancelListener listener = (LoadingCancelListener) owner.listener;
				ItemListAdapter adapter = listener.owner;
				AdManager.showReward(adapter.activity, AdsConfig.rewardedAdUnitId, new RewardAdCallback(adapter, listener.itemId, listener.flag));
			}
			else
			{
				ItemListAdapter adapter = ((LoadingCancelListener) owner.listener).owner;
				// The logged value is the fixed prefix followed by the rewarded ad unit id.
				Analytics.logEventWithValue("pic_video_fail", "ad load failed:".concat(AdsConfig.rewardedAdUnitId));
				Toast.makeText(adapter.activity, R.string.video_loading, Toast.LENGTH_LONG).show();
				// A fresh load is requested so that a later attempt may find the video ready.
				AdManager.loadRewardVideo(adapter.activity, AdsConfig.rewardedAdUnitId);
			}
		}
		
		// Dismisses on every finish path, whether or not a video was shown.
		owner.dismiss();
	}
}
