package app.dialog;

import app.util.PulseAnimator;

/**
 * Runs one second after onCreate; a dialog dismissed before then has no button left to animate.
 */
public final class RewardAdButtonPulse implements Runnable
{
	public final RewardAdConfirmDialog owner;
	
	public RewardAdButtonPulse(RewardAdConfirmDialog owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void run()
	{
		// A null button skips the pulse, and no retry is posted.
		if (owner.actionButton != null)
			PulseAnimator.animate(2000, owner.actionButton);
	}
}
