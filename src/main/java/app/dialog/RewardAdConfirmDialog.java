/*
 * Dialog offering a reward video. onCreate styles the label and icon, shows the given message when
 * it is not empty, and schedules RewardAdButtonPulse. It places a native ad unless
 * f0_2.U(activity) is true, then binds the action button and cancel layout through ClickBinder.
 * dismiss clears both view references.
 */
package app.dialog;

import android.app.Activity;
import android.coloring.tm.monetize.PackageUtils;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.actions.CallbackHolder;
import app.ads.AdManager;
import app.coloring.callbacks.ColorPickDispatcher;
import ui.ClickBinder;

import com.telmevia.coloringbook.Launcher;

import kotlinx.coroutines.f0_2;

import twice.kpop.coloring.paint.by.number.R;

/**
 * Cancelable confirm dialog with an optional message and a native ad. Every dismiss increments
 * Launcher.actionCount.
 */
public final class RewardAdConfirmDialog extends BaseDialog
{
	public final Activity activity;
	public ConfirmListener confirmListener;
	/**
	 * Defaults to empty. A null or empty value keeps the layout's own message text.
	 */
	public String message = "";
	public CardView actionButton;
	public LinearLayout cancelLayout;
	
	public RewardAdConfirmDialog(Activity activity, String message)
	{
		super(activity);
		this.activity = activity;
		this.message = message;
	}
	
	@Override
	public final void dismiss()
	{
		super.dismiss();
		Launcher.actionCount++;
		this.actionButton = null;
		this.cancelLayout = null;
	}
	
	@Override
	public final void onCreate(Bundle sis)
	{
		super.onCreate(sis);
		
		setContentView(R.layout.watch_reward_ad_confirm_dialog);
		// Unlike ConfirmDialog, back presses and outside taps close this dialog, and canceling
		// still goes through dismiss.
		setCancelable(true);
		// The btn_label view carries the OK text in the watch_video_dialog_confirm color.
		TextView cancelBtn = findViewById(R.id.btn_label);
		cancelBtn.setTextColor(this.activity.getResources().getColor(R.color.watch_video_dialog_confirm));
		cancelBtn.setText(R.string.ok);
		TextView message = findViewById(R.id.message);
		
		if(!TextUtils.isEmpty(this.message))
			message.setText(this.message);
		
		actionButton = findViewById(R.id.action_button);
		cancelLayout = findViewById(R.id.watch_ad_cancel);
		((ImageView) findViewById(R.id.btn_icon)).setImageResource(R.drawable.ic_watch_video);
		findViewById(R.id.layout_btn_icon).setBackgroundResource(R.drawable.btn_reward_dialog_continue_bg);
		// One second after creation, RewardAdButtonPulse animates the action button. It finds null if
		// the dialog is already dismissed.
		new Handler().postDelayed(new RewardAdButtonPulse(this), 1000);
		
		// The native ad uses the watchAdConfirm tag, the same tag WatchAdConfirmDialog uses.
		if(!f0_2.U(this.activity))
			AdManager.showNativeAd(this.activity, (FrameLayout) findViewById(R.id.ads_native), PackageUtils.isRussia ? R.layout.layout_yandex_native_ad_size : R.layout.layout_native_ad_size, "watchAdConfirm");
				
		// The action button and the cancel layout each get a callback holding this dialog, with
		// codes 6 and 1.
		new ClickBinder().bind(this.actionButton, new CallbackHolder(this, 6));
		new ClickBinder().bind(this.cancelLayout, new ColorPickDispatcher(this, 1));
	}
}
