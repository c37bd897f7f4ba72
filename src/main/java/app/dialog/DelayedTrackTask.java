package app.dialog;

import app.util.Toaster;

/**
 * Runs one second after onCreate. If the dialog was dismissed first, actionButton is null.
 */
public final class DelayedTrackTask implements Runnable
{
	public final RewardAdConfirmDialog owner;
	
	public DelayedTrackTask(RewardAdConfirmDialog owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void run()
	{
		Toaster.animate(2000, owner.actionButton);
	}
}
