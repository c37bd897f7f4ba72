/*
 * Binds each slide of the gallery's banner carousel. The image URL is the CDN base joined with
 * "images/" plus the item's banner name, and Glide loads it into the holder. A BannerClickListener
 * carrying the bound position handles taps on the slide. The GalleryFragment reference supplies
 * the attached-activity check and is passed on to click handling.
 */
package app.home.tabs;

import android.widget.ImageView;

import com.telmevia.coloringbook.item.BannerFactory;
import com.calvofen.config.RequestClient;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import com.bumptech.glide.Glide;

import java.util.List;

import twice.kpop.coloring.paint.by.number.R;

public final class BannerAdapter extends BannerImageAdapter {

 @Override
 public final void onBindView(Object holder, Object item, int position, int size) {
  BannerImageHolder bannerHolder = (BannerImageHolder)holder;
  BannerFactory.BannerItem data = (BannerFactory.BannerItem)item;
  if (data != null) {
   try {
    // While the fragment is detached, nothing on the holder is changed, not even its click
    // listener.
    if (this.fragment.getActivity() != null) {
     String[] parts = new String[]{RequestClient.cdnUrl, "images/" + data.getBanner()};
     String imageUrl = RequestClient.join(parts);
     ImageView imageView = bannerHolder.imageView;
     if (imageView != null) {
      imageView.setScaleType(ImageView.ScaleType.FIT_XY);
     }

     // The same drawable serves as the placeholder and as the fallback when loading fails.
     Glide.with(bannerHolder.itemView).load(imageUrl).placeholder(R.drawable.banner).error(R.drawable.banner).into(bannerHolder.imageView);
     bannerHolder.itemView.setOnClickListener(new BannerClickListener(this, position));
    }
   } catch (Exception e) {
    e.printStackTrace();
    return;
   }
  }

 }

 public final GalleryFragment fragment;

 public BannerAdapter(GalleryFragment fragment, List datas) {
  super(datas);
  this.fragment = fragment;
 }
}
