/*
 * Click listener for NativeAdDialog's close view; a click only dismisses the owning dialog.
 */
package app.dialog;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener
{
	public final NativeAdDialog owner;
	
	public CloseClickListener(NativeAdDialog owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v)
	{
		owner.dismiss();
	}
}
