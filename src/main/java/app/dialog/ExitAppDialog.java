/*
 * Bottom sheet with an exit action. Outside taps close it, the tvExit view gets a click listener
 * built with code 3, and ExitKeyListener handles every key. show widens the sheet to the full
 * screen width. When f0_2.U(activity) returns false, show also fills the ads_native frame with a
 * native ad tagged exitApp.
 */
package app.dialog;

import android.app.Activity;
import android.coloring.tm.monetize.PackageUtils;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.ads.AdManager;

import com.applovin.impl.mediation.debugger.ui.testmode.ExitAppClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlinx.coroutines.f0_2;

import twice.kpop.coloring.paint.by.number.R;

public final class ExitAppDialog extends BottomSheetDialog
{
	public final Activity activity;
	
	public ExitAppDialog(@NonNull Activity activity)
	{
		super(activity);
		this.activity = activity;
	}
	
	@Override
	public final void onCreate(Bundle sis)
	{
		super.onCreate(sis);
		setCanceledOnTouchOutside(true);
		setCancelable(true);
		
		// Any exception from the title request is logged, so the content setup below still runs.
		try
		{
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		setContentView(R.layout.dialog_exit_app);
		findViewById(R.id.tvExit).setOnClickListener(new ExitAppClickListener(this, 3));
		setOnKeyListener(new ExitKeyListener(this));
	}
	
	@Override
	public final void show()
	{
		// The size is set after super.show so it applies to the shown window: full width, with the
		// height fitting the content.
		super.show();
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		
		// The native layout variant depends on PackageUtils.isRussia, and the last argument tags
		// the placement.
		if (!f0_2.U(this.activity))
			AdManager.showNativeAd(this.activity, (FrameLayout) findViewById(R.id.ads_native), PackageUtils.isRussia ? R.layout.layout_yandex_native_ad_size : R.layout.layout_native_ad_size, "exitApp");
	}
}
