/*
 * Runnable that dismisses its NativeAdDialog when run; LinkClickListener posts it two seconds
 * after a link click.
 */
package app.dialog;

public final class AutoDismissTask implements Runnable
{
	public final NativeAdDialog owner;
	
	public AutoDismissTask(NativeAdDialog owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void run()
	{
		owner.dismiss();
	}
}
