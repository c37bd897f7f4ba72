/*
 * Binds shop packs into square cells, each with a quantity, a pack icon chosen by size, a discount
 * badge and a buy button. Free items, shop type 2, get a Free button wired to
 * FreeItemClickListener. Sold items start with a blank, unclickable button. The store price and
 * BuyItemClickListener are filled in only when ProductCatalog already holds product details for
 * the sku. Each listener reaches the adapter's activity through ItemViewHolder.adapter.
 */
package app.listing;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.ProductDetails;
import com.telmevia.coloringbook.item.AssetsItem;
import com.telmevia.coloringbook.item.ShopItem;

import java.util.ArrayList;

import app.ads.ProductCatalog;

import twice.kpop.coloring.paint.by.number.R;

public final class ShopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Raw list whose elements are cast to ShopItem on bind; any other element type throws
     * ClassCastException.
     */
    public final    ArrayList items = new ArrayList<>();
    public final    Activity  activity;
    /**
     * Pixel size applied to both width and height of every cell.
     */
    public final    int        itemWidth;

    public ShopAdapter(Activity activity, int itemWidth) {
        this.activity = activity;
        this.itemWidth = itemWidth;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        ShopItem shopItem = (ShopItem) items.get(position);
        AssetsItem asset = shopItem.getAsset();

        // The views are looked up again on every bind rather than cached in the holder.
        RelativeLayout containerLayout = itemViewHolder.itemView.findViewById(R.id.item_pack_container);
        containerLayout.setBackgroundResource(R.drawable.btn_shop_item_container_bg);

        ImageView discountImage = itemViewHolder.itemView.findViewById(R.id.item_pack_dis);
        ImageView itemPackImage = itemViewHolder.itemView.findViewById(R.id.item_pack_icon);
        final TextView itemQuantityText = itemViewHolder.itemView.findViewById(R.id.item_pack_quantity);
        itemQuantityText.setVisibility(View.VISIBLE);
        // A quantity of 25 shows " x25".
        itemQuantityText.setText(" x" + asset.getQuantity());

        Drawable hintDrawable = null;

        // Only asset type 1 gets a hint pack icon here; for other types the icon is left as it is.
        if (asset.getType() == 1) {
            int hintImageResId;
            // the icon depends on the size of the hint pack
            switch (asset.getQuantity()) {
                case 1:
                case 10:
                    hintImageResId = R.drawable.hint_pack_small;
                    break;
                case 25:
                case 60:
                    hintImageResId = R.drawable.hint_pack_medium;
                    break;
                default:
                    hintImageResId = R.drawable.hint_pack_large;
                    break;

            }
            hintDrawable = ResourcesCompat.getDrawable(activity.getResources(), hintImageResId, null);

        }
        if (hintDrawable != null) {
            // The bounds are set to the drawable's minimum size before it is shown.
            hintDrawable.setBounds(0, 0, hintDrawable.getMinimumWidth(), hintDrawable.getMinimumHeight());
            itemPackImage.setImageDrawable(hintDrawable);
        }

        View buyIconView = itemViewHolder.itemView.findViewById(R.id.buy_icon);

        Button buyButton = itemViewHolder.itemView.findViewById(R.id.buy);
        // Free items always show both the discount view and the buy icon.
        if (shopItem.getType() == 2) {
            discountImage.setVisibility(View.VISIBLE);
            buyIconView.setVisibility(View.VISIBLE);
            buyButton.setText(R.string.free);
            buyButton.setBackgroundResource(R.drawable.btn_shop_free_bg);
            buyButton.setOnClickListener(new FreeItemClickListener(itemViewHolder, shopItem));
        } else {
            buyIconView.setVisibility(View.GONE);
            buyButton.setBackgroundResource(R.drawable.btn_shop_buy_bg);
            // Until the store price loads, a sold item has no label and no click.
            buyButton.setText("");
            buyButton.setOnClickListener(null);
            // A discount of 33, 66 or 76 gets its own badge; any other positive value, such as 50,
            // gets the generic label.
            if (shopItem.getDiscount() > 0) {
                discountImage.setVisibility(View.VISIBLE);
                int discountImageResId;
                switch (shopItem.getDiscount()) {
                    case 33:
                        discountImageResId = R.drawable.discount_33;
                        break;
                    case 66:
                        discountImageResId = R.drawable.discount_66;
                        break;
                    case 76:
                        discountImageResId = R.drawable.discount_76;
                        break;
                    default:
                    {
                        discountImageResId = R.drawable.discount_label;
                        break;
                    }
                }
                Drawable discountImageDrawable = ResourcesCompat.getDrawable(activity.getResources(), discountImageResId, null);
                discountImage.setImageDrawable(discountImageDrawable);
            } else discountImage.setVisibility(View.GONE);
        }

        // This lookup also runs for free items: if their sku has details, the price and
        // BuyItemClickListener replace the Free label and listener.
        ProductDetails productDetail = ProductCatalog.getInstance().findProductDetails(shopItem.getSku());
        if (productDetail != null) {
            buyButton.setText(productDetail.getOneTimePurchaseOfferDetails().getFormattedPrice());
            buyButton.setOnClickListener(new BuyItemClickListener(itemViewHolder, shopItem));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.view_shop_item_pack, parent, false);
        return new ItemViewHolder(view);
    }


    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Lets the click listeners reach this adapter and its activity.
         */
        final ShopAdapter adapter = ShopAdapter.this;

        public ItemViewHolder(@NonNull View v) {
            super(v);
            // The layout params exist because onCreateViewHolder inflates with the parent.
            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            layoutParams.width = layoutParams.height = itemWidth;
        }
    }

}
