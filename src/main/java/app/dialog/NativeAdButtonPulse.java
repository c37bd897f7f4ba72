package app.dialog;

import app.util.PulseAnimator;

/**
 * Posted two seconds after NativeAdDialog is created. Passes 3000 and actionButton to
 * PulseAnimator.animate.
 */
public final class NativeAdButtonPulse implements Runnable
{
	public final NativeAdDialog owner;
	
	public NativeAdButtonPulse(NativeAdDialog owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void run()
	{
		// Passes 3000 here, where the reward and watch-ad pulses pass 2000.
		PulseAnimator.animate(3000, owner.actionButton);
	}
}
