package app.dialog;

import app.util.Toaster;

/**
 * Posted two seconds after NativeAdDialog is created. Passes 3000 and actionButton to
 * Toaster.animate.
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
		Toaster.animate(3000, owner.actionButton);
	}
}
