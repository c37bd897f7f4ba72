/*
 * Key listener for ExitAppDialog. Releasing the back key dismisses the dialog, passes the owner's
 * activity to AppState.Closer.closeAll and then calls System.exit(-1).
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.system.AppState;

public final class ExitKeyListener implements DialogInterface.OnKeyListener
{
	public final ExitAppDialog owner;
	
	public ExitKeyListener(ExitAppDialog owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent)
	{
		// Only ACTION_UP acts, so one back press triggers the exit once rather than on both key
		// down and key up.
		if(keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP)
		{
			dialogInterface.dismiss();
			AppState.Closer.closeAll(owner.activity);
			System.exit(-1);
		}
		
		// every key event is consumed by the dialog
		return true;
	}
}
