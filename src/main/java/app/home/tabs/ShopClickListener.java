/*
 * Shop button handler created by GalleryFragment. A tap stops the button's pulse animation, logs
 * "shop_open_from_main", and shows a cancelable ShopDialog. The dialog's listener is a
 * CallbackHolder bound to the gallery fragment with the value 4.
 */
package app.home.tabs;

import android.view.View;
import android.widget.ImageView;

import app.ads.ShopDialog;

import com.telmevia.coloringbook.Launcher;

import app.actions.CallbackHolder;

import util.Analytics;

public final class ShopClickListener implements View.OnClickListener {
 @Override
 public final void onClick(View view) {
  Launcher.actionCount += 1L;
  this.shopButton.clearAnimation();
  Analytics.logEvent("shop_open_from_main");
  ShopDialog shopDialog = new ShopDialog(this.owner.getActivity());
  shopDialog.setCancelable(true);
  shopDialog.listener = new CallbackHolder(this.owner, 4);
  shopDialog.show();
 }

 public final GalleryFragment owner;
 public final ImageView shopButton;

 public ShopClickListener(GalleryFragment owner, ImageView shopButton) {
  this.owner = owner;
  this.shopButton = shopButton;
 }

}
