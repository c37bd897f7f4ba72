/*
 * Click handler for a tracker tile. It opens a NativeAdDialog for the bound item's id and xtag,
 * using the activity of the adapter that owns the holder.
 */
package app.listing;

import android.view.View;

import app.dialog.NativeAdDialog;

import com.telmevia.coloringbook.item.CommonData;

public final class ItemInfoClickListener implements View.OnClickListener {
    public final CommonData data;
    public final ItemListAdapter.TrackerViewHolder holder;

    public ItemInfoClickListener(ItemListAdapter.TrackerViewHolder holder, CommonData data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        new NativeAdDialog(holder.adapter.activity, data.getItemId(), data.getXtag()).show();
    }
}
