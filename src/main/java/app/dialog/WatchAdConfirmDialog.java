/*
 * Cancelable dialog on a PlayArea offering a video. onCreate builds the OK button, schedules
 * WatchAdButtonPulse, adds a native ad unless f0_2.U(activity) is true, and binds the buttons
 * through ClickBinder. RewardCloseListener and RewardVideoListener set rewarded and then call
 * dismiss, which calls onRewarded(1) on the PlayArea reached through callback.
 */
package app.dialog;

import android.app.Activity;
import android.coloring.tm.monetize.PackageUtils;
import android.os.Bundle;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.ads.AdManager;
import app.coloring.callbacks.PlayAreaHolder;
import ui.ClickBinder;

import com.applovin.impl.sdk.ad.ButtonActionCallback;
import com.telmevia.coloringbook.PlayArea;

import kotlinx.coroutines.f0_2;

import twice.kpop.coloring.paint.by.number.R;

public final class WatchAdConfirmDialog extends BaseDialog
{
	public final Activity activity;
	public CardView actionButton;
	public LinearLayout cancelLayout;
	/**
	 * Set to true by the reward listeners before they dismiss; while it is false, closing delivers
	 * no reward.
	 */
	public boolean rewarded = false;
	/**
	 * Must be a PlayAreaHolder when rewarded is true, because dismiss casts it; when it is null,
	 * no reward is delivered.
	 */
	public DialogCallback callback;
	
	public WatchAdConfirmDialog(PlayArea activity)
	{
		super(activity);
		this.activity = activity;
	}
	
	@Override
	public final void dismiss()
	{
		super.dismiss();
		
		// Both rewarded and a non-null callback are required. For example, canceling with back
		// leaves rewarded false, so onRewarded is not called.
		if(this.rewarded && this.callback != null)
			((PlayAreaHolder) callback).playArea.onRewarded(1);
		
		this.actionButton = null;
		this.cancelLayout = null;
	}
	
	@Override
	public final void onCreate(Bundle sis)
	{
		super.onCreate(sis);
		
		setContentView(R.layout.watch_ad_confirm_dialog);
		setCancelable(true);
		((TextView) findViewById(R.id.btn_label)).setText(R.string.ok);
		actionButton = findViewById(R.id.action_button);
		cancelLayout = findViewById(R.id.watch_ad_cancel);
		((ImageView) findViewById(R.id.btn_icon)).setImageResource(R.drawable.ic_watch_video);
		findViewById(R.id.layout_btn_icon).setBackgroundResource(R.drawable.btn_reward_dialog_continue_bg);
		
		// The button pulse task is posted to run 1000 ms later, as in RewardAdConfirmDialog.
		new Handler().postDelayed(new WatchAdButtonPulse(this), 1000);
		
		if(!f0_2.U(this.activity))
			AdManager.showNativeAd(this.activity, (FrameLayout) findViewById(R.id.ads_native), PackageUtils.isRussia ? R.layout.layout_yandex_native_ad_size : R.layout.layout_native_ad_size, "watchAdConfirm");
		
		// The action button gets a ConfirmButtonCallback with code 2 and the cancel layout a
		// ButtonActionCallback with code 6, each holding this dialog.
		new ClickBinder().bind(this.actionButton, new ConfirmButtonCallback(this, 2));
		new ClickBinder().bind(this.cancelLayout, new ButtonActionCallback(this, 6));
	}
}
