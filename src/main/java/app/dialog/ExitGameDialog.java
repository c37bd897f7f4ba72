/*
 * Dialog with quit and cancel buttons and a native ad slot. onCreate inflates the layout, tints
 * the cancel text on API 23 and up, and binds both buttons through ClickBinder to callbacks built
 * with code 5. show adds a native ad tagged exitGame to the ads_native frame unless
 * f0_2.U(activity) is true.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.coloring.tm.monetize.PackageUtils;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import app.actions.CallbackHolder;
import app.ads.AdManager;
import app.progress.ConfirmCancelListener;
import app.theme.ColorResolver;
import ui.ClickBinder;

import com.applovin.impl.sdk.ad.ButtonActionCallback;
import com.telmevia.coloringbook.Launcher;

import kotlinx.coroutines.f0_2;

import twice.kpop.coloring.paint.by.number.R;

/**
 * Quit/cancel dialog. Dismiss increments Launcher.actionCount and drops the button and loader
 * references.
 */
public final class ExitGameDialog extends Dialog implements View.OnClickListener
{
	/**
	 * Set in onCreate and cleared in dismiss, so these fields are null before creation and after
	 * closing.
	 */
	public Button quitButton;
	public Button cancelButton;
	public ConfirmCancelListener loader;
	public final Activity activity;
	
	public ExitGameDialog(Activity activity)
	{
		super(activity, R.style.pop_dialog_screen);
		this.activity = activity;
	}
	
	@Override
	public final void dismiss()
	{
		// ExitDialogDismisser also routes through this method, so a posted dismiss adds to the
		// count just like a button-driven one.
		super.dismiss();
		Launcher.actionCount++;
		this.quitButton = null;
		this.cancelButton = null;
		this.loader = null;
	}
	
	@Override
	public final void onCreate(Bundle sis)
	{
		super.onCreate(sis);
		
		setContentView(R.layout.exit_paint_dialog);
		quitButton = findViewById(R.id.exit_dialog_quit);
		cancelButton = findViewById(R.id.exit_dialog_cancel);
		
		// ColorResolver.resolve is applied only from API 23 (M); older devices keep the layout's
		// own text color.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
			this.cancelButton.setTextColor(ColorResolver.resolve(this.activity));
		
		// The two buttons use different callback classes with the same code 5, and each callback
		// receives this dialog.
		new ClickBinder().bind(this.quitButton, new ButtonActionCallback(this, 5));
		new ClickBinder().bind(this.cancelButton, new CallbackHolder(this, 5));
	}
	
	@Override
	public final void onClick(View view)
	{
        switch (view.getId())
        {
			case R.id.exit_dialog_cancel:
				break;
			case R.id.exit_dialog_quit:
				break;
        }
	}
	
	@Override
	public final void show()
	{
		// After the dialog is shown, the layout variant for the ad follows PackageUtils.isRussia.
		super.show();
		
		if(!f0_2.U(this.activity))
			AdManager.showNativeAd(this.activity, (FrameLayout) findViewById(R.id.ads_native), PackageUtils.isRussia ? R.layout.layout_yandex_native_ad_size : R.layout.layout_native_ad_size, "exitGame");
	}
}
