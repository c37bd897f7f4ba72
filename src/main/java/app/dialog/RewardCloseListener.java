package app.dialog;

import android.coloring.tm.monetize.MediationCaller;

/**
 * Any ad close counts as a reward here, whatever the result.
 */
public final class RewardCloseListener extends MediationCaller
{
	public final WatchAdConfirmDialog dialog;
	
	public RewardCloseListener(WatchAdConfirmDialog d)
	{
		dialog = d;
	}
	
	@Override
	public final void onAdClosed(String id, int result)
	{
		super.onAdClosed(id, result);
		// Set before dismiss(), which reads rewarded to decide on onRewarded.
		dialog.rewarded = true;
		dialog.dismiss();
	}
}
