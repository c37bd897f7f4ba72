/*
 * Handles a tap on a banner slide. It looks up the BannerItem at the stored position in
 * BannerFactory's current data and logs the click. It then dispatches on the item's type to a
 * native ad dialog, the PlayArea coloring screen, a browser link, the premium dialog or the share
 * chooser. The position was captured when the adapter bound the slide, so it indexes the list as
 * it stands at tap time.
 */
package app.home.tabs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import android.coloring.tm.monetize.AdRunEnvironment;

import app.dialog.NativeAdDialog;
import app.dialog.PremiumDialog;

import com.telmevia.coloringbook.Launcher;
import com.telmevia.coloringbook.PlayArea;
import com.telmevia.coloringbook.item.BannerFactory;

import java.util.List;

import util.Analytics;

import config.AppConfig;

import share.ShareChooserDialog;
import share.ShareManager;
import share.ShareTargetListener;

public final class BannerClickListener implements View.OnClickListener {
 @Override
 public final void onClick(View view) {
  GalleryFragment fragment = this.adapter.fragment;
  Launcher.actionCount += 1L;
  List banners = BannerFactory.getInstance().getDatas();
  int index = this.position;
  BannerFactory.BannerItem bannerItem = (BannerFactory.BannerItem)banners.get(index);
  if (bannerItem != null) {
   // The logged position is 1-based: index 2 with banner "x" logs "3:x".
   Analytics.logEventWithParam("banner_click", index + 1 + ":" + bannerItem.getBanner());
   switch(bannerItem.getType()) {
   case 1:
    String itemId = bannerItem.getItemId();
    if (itemId != null) {
     itemId.equalsIgnoreCase("");
    }
    break;
   case 2:
    (new NativeAdDialog(fragment.getContext(), bannerItem.getItemId(), bannerItem.getUrl())).show();
    break;
   case 3:
    fragment.requireContext();
    Analytics.logEventWithParam("pic_click", bannerItem.getItemId());
    // The ad switch is turned off before PlayArea opens with the item id in the "itemId" extra.
    AdRunEnvironment.setAdSwitchEnable(false);
    Intent intent = new Intent(fragment.getContext(), PlayArea.class);
    intent.putExtra("itemId", bannerItem.getItemId());
    fragment.requireContext().startActivity(intent);
    break;
   case 4:
    Context context = fragment.getContext();
    String url = bannerItem.getUrl();
    // Without an attached context no link opens. A URL that no app can handle, or any other
    // failure to start the activity, is caught and printed.
    if (context == null) {
     return;
    }

    try {
     intent = new Intent("android.intent.action.VIEW");
     intent.setData(Uri.parse(url));
     context.startActivity(intent);
    } catch (Exception e) {
     e.printStackTrace();
    }
    break;
   case 5:
    (new PremiumDialog(fragment.getActivity())).show();
    break;
   case 6:
    FragmentActivity activity = fragment.getActivity();
    ShareManager.ShareCallback shareCallback = new BannerShareCallback();
    // This flag is set before the chooser appears, the same sequence ShareAppClickListener uses;
    // the share callback does nothing when sharing ends.
    AppConfig.skipNextAd = true;
    (new ShareChooserDialog(activity, true, new ShareTargetListener(activity, shareCallback))).show();
   }
  }

 }

 public final BannerAdapter adapter;
 public final int position;

 public BannerClickListener(BannerAdapter adapter, int position) {
  this.adapter = adapter;
  this.position = position;
 }

}
