/*
 * Non-cancelable promo dialog for another app identified by appId. onCreate looks up the web view
 * and action button and shares them with LinkClickListener and NativeAdButtonPulse. It also loads
 * a banner from the tracker URL and fills three bullet descriptions. The dialog closes through the
 * close view, or through AutoDismissTask after a link click.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.image.ImageLoadListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.calvofen.config.RequestClient;

import twice.kpop.coloring.paint.by.number.R;

public final class NativeAdDialog extends BaseDialog
{
	/**
	 * Pipe-separated pair read by LinkClickListener; its first two parts are passed to
	 * Analytics.openLink.
	 */
	public final String links;
	public final String appId;
	/**
	 * Assigned in onCreate and read by LinkClickListener and NativeAdButtonPulse, so neither may
	 * run before onCreate.
	 */
	public WebView webView;
	public CardView actionButton;
	
	public NativeAdDialog(Context context, String appId, String links)
	{
		super(context);
		this.links = links;
		this.appId = appId;
	}
	
	@Override
	public final void onCreate(Bundle sis)
	{
		super.onCreate(sis);
		setContentView(R.layout.dialog_native);
		setCancelable(false);
		View closeView = findViewById(R.id.dialog_native_close);
		this.webView = findViewById(R.id.loading_web_view);
		this.actionButton = findViewById(R.id.action_button);
		((TextView) findViewById(R.id.btn_label)).setText(R.string.coloring_now);

		// The button pulse starts two seconds after creation, through NativeAdButtonPulse reading
		// actionButton.
		new Handler().postDelayed(new NativeAdButtonPulse(this), 2000);
		closeView.setOnClickListener(new CloseClickListener(this));
		this.actionButton.setOnClickListener(new LinkClickListener(this));
		ImageView banner = findViewById(R.id.dialog_native_banner);
		// The banner address is built from the tracker base, the app id and a fixed file name; the
		// image listener receives the same link and the dialog context.
		String link = RequestClient.join(new String[]{RequestClient.trackerUrl, this.appId, "banner.png"});
		// bitmap request with the loading drawable shown while loading and on failure
		RequestBuilder<Bitmap> request = Glide.with(banner).asBitmap().error(R.drawable.banner_loading).placeholder(R.drawable.banner_loading);
		request.listener(new ImageLoadListener<>(link, this.context)).load(link).into(banner);
		TextView desc1 = findViewById(R.id.desc1);
		TextView desc2 = findViewById(R.id.desc2);
		TextView desc3 = findViewById(R.id.desc3);
		desc1.setText(formatBullet(R.string.more_pics));
		desc2.setText(formatBullet(R.string.more_feature));
		desc3.setText(formatBullet(R.string.coloring_free));
	}
	
	@Override
	public final void dismiss()
	{
		super.dismiss();
	}

	@Override
	public final void show()
	{
		super.show();
	}

	/**
	 * Prefixes a dash and a space to the resolved string; for example, a resource reading "Free"
	 * becomes "- Free".
	 */
	public final String formatBullet(final int resId)
	{
		return String.format("- %s", this.context.getString(resId));
	}
}
