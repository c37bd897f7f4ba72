/*
 * Click listener for PremiumDialog's close image. The increment runs before dismiss, and
 * PremiumDialog.dismiss then unregisters the dialog from EventBus.
 */
package app.dialog;

import android.view.View;

import com.telmevia.coloringbook.Launcher;

/**
 * Counts the close in Launcher.actionCount before dismissing.
 */
public final class PremiumCloseListener implements View.OnClickListener
{
	public final PremiumDialog owner;
	
	public PremiumCloseListener(PremiumDialog owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v)
	{
		Launcher.actionCount++;
		owner.dismiss();
	}
}
