/*
 * Runnable that dismisses its ConfirmDialog, so the dialog can be closed from a posted task.
 */
package app.dialog;

public final class DismissTask implements Runnable
{
	public final ConfirmDialog owner;
	
	public DismissTask(ConfirmDialog owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void run()
	{
		owner.dismiss();
	}
}
