/*
 * Runnable that dismisses its ExitGameDialog, which also increments Launcher.actionCount through
 * that dialog's dismiss.
 */
package app.dialog;

public final class ExitDialogDismisser implements Runnable
{
	public final ExitGameDialog owner;
	
	public ExitDialogDismisser(ExitGameDialog owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void run()
	{
		owner.dismiss();
	}
}
