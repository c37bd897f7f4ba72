package app.dialog;

import android.coloring.tm.monetize.MediationCaller;

import util.Analytics;

public final class RewardVideoListener extends MediationCaller
{
	public final WatchAdConfirmDialog dialog;
	
	public RewardVideoListener(WatchAdConfirmDialog d)
	{
		dialog = d;
	}
	
	@Override
	public final void onAdImpression(String id)
	{
		super.onAdImpression(id);
		Analytics.logEventWithValue("video_impression", id);
	}
	
	@Override
	public final void onAdClosed(String id, int result)
	{
		super.onAdClosed(id, result);
		
		// Only result 1 grants the reward; any other value closes without it. rewarded is set
		// before dismiss(), which reads it.
		if(result == 1)
		{
			dialog.rewarded = true;
			dialog.dismiss();
		}
	}
}
