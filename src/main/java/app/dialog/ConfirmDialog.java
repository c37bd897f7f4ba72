/*
 * Non-cancelable dialog that shows a caller-supplied message with yes and cancel buttons. onCreate
 * inflates the layout, looks up the buttons and binds each one through ClickBinder to a callback
 * that receives this dialog. dismiss then releases the view and loader references, so the dialog
 * holds no views after closing.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;


import app.progress.ConfirmCancelListener;
import ui.ClickBinder;

import com.applovin.impl.sdk.ad.ButtonActionCallback;

import twice.kpop.coloring.paint.by.number.R;

public final class ConfirmDialog extends Dialog
{
	public final String message;
	public TextView yesButton;
	public TextView cancelButton;
	public ConfirmCancelListener loader;
	
	public ConfirmDialog(Activity activity, String message)
	{
		super(activity, R.style.pop_dialog_screen);
		this.message = message;
	}
	
	@Override
	public final void dismiss()
	{
		// super.dismiss runs first and the references are cleared afterwards, so any callback that
		// runs later finds null buttons and a null loader.
		super.dismiss();
		this.yesButton = null;
		this.cancelButton = null;
		this.loader = null;
	}
	
	@Override
	public final void onCreate(Bundle sis)
	{
		super.onCreate(sis);
		
		setContentView(R.layout.dialog_confirm);
		// Back presses and outside taps do not close this dialog.
		setCancelable(false);
		
		// A lookup failure is only logged, and the binding below still runs with whatever views
		// were found.
		try
		{
			yesButton = findViewById(R.id.dialog_confirm_yes);
			cancelButton = findViewById(R.id.dialog_confirm_cancel);
			((TextView) findViewById(R.id.dialog_confirm_message)).setText(this.message);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		// The integer passed to each callback selects its action: 1 for the yes button and 4 for
		// cancel, with this dialog as owner.
		new ClickBinder().bind(yesButton, new ConfirmButtonCallback(this, 1));
		new ClickBinder().bind(cancelButton, new ButtonActionCallback(this, 4));
	}
}
