/*
 * Click handler for NativeAdDialog's action button. It schedules the dialog to close two seconds
 * later, then opens the tracked link and logs the click with the app id.
 */
package app.dialog;

import android.os.Handler;
import android.view.View;

import util.Analytics;

public final class LinkClickListener implements View.OnClickListener
{
	public final NativeAdDialog owner;
	
	public LinkClickListener(NativeAdDialog owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View view)
	{
		try
		{
			// The dismiss is posted before parsing, so the dialog still closes when links is
			// malformed or opening the link throws.
			new Handler().postDelayed(new AutoDismissTask(owner), 2000);
			// links is pipe-separated; for example "a|b" gives links[0]="a" and links[1]="b". A
			// value without a pipe returns early, and nothing is opened or logged.
			String links[] = owner.links.split("\\|");
			if(links.length < 2)
				return;
			Analytics.openLink(owner.context, owner.webView, links[0], links[1]);
			Analytics.logEventWithValue("track_link_click", owner.appId);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
