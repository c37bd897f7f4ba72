/*
 * Abstract base for the app's dialogs. It applies the pop_dialog_screen style to every subclass
 * and keeps the constructing Context so subclasses can resolve strings and load images after
 * construction. It also declares a DialogCallback marker and a ConfirmListener callback for
 * subclasses to hold.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import twice.kpop.coloring.paint.by.number.R;

public abstract class BaseDialog extends Dialog
{
	public final Context context;
	
	public BaseDialog(@NonNull Context context)
	{
		super(context, R.style.pop_dialog_screen);
		this.context = context;
	}
	
	@Override
	public void onCreate(Bundle sis)
	{
		super.onCreate(sis);
	}
	
	public interface DialogCallback
	{
	}
	
	public interface ConfirmListener
	{
		void onConfirm();
	}
}
