/*
 * Full-screen, non-cancelable offer to buy the premium product. onCreate registers with EventBus
 * and then either binds the cached premium ProductDetails or asks BillingManager to query
 * products. Query and purchase results arrive as PurchaseEntity events on the main thread and are
 * handled by code in onPurchaseResponse. dismiss unregisters, so events stop once the dialog
 * closes.
 */
package app.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.ads.BillingManager;
import app.ads.ProductCatalog;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.util.PulseAnimator;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.telmevia.coloringbook.Launcher;
import com.telmevia.coloringbook.events.Analysis;
import com.telmevia.coloringbook.item.PurchaseEntity;
import com.telmevia.coloringbook.item.PurchaseItem;

import java.util.List;

import kotlinx.coroutines.f0_2;

import org.greenrobot.eventbus.ThreadMode;

import twice.kpop.coloring.paint.by.number.R;

public final class PremiumDialog extends BaseDialog
{
	public final Activity activity;
	public ImageView closeButton;
	public TextView priceLabel;
	public LinearLayout buyButton;
	/**
	 * Looked up by the product id premium. bindProduct dereferences it, so it must be non-null
	 * before that call.
	 */
	public ProductDetails productDetails;
	
	public PremiumDialog(@NonNull Activity activity)
	{
		super(activity);
		this.activity = activity;
		// The content view is set here in the constructor, so the findViewById calls in onCreate
		// see the inflated layout.
		setContentView(R.layout.dialog_premium);
		setCancelable(false);
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// Registration comes before the product query below, because the answer to that query
		// arrives as an event.
		EventBus.getDefault().register(this);
		this.closeButton = findViewById(R.id.close);
		this.priceLabel = findViewById(R.id.shop_vip_buy_label);
		this.buyButton = findViewById(R.id.shop_vip_buy);
		this.closeButton.setOnClickListener(new PremiumCloseListener(this));

		// A non-empty cached list means products were already fetched. A null or empty list
		// triggers a new query for the ids from ProductCatalog.buildProductIds.
		if (ProductCatalog.getInstance().productDetails != null && ProductCatalog.getInstance().productDetails.size() != 0)
		{
			this.productDetails = ProductCatalog.getInstance().findProductDetails("premium");
			bindProduct();
		}
		else
		{
			BillingManager.getInstance().queryProducts(ProductCatalog.buildProductIds());
		}
	}
	
	public final void bindProduct()
	{
		// The label shows the formatted price of the one-time purchase offer.
		this.priceLabel.setText(this.productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice());
		this.buyButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(View v)
			{
				// A buy tap adds to Launcher.actionCount, then launches the billing flow with the
				// current productDetails.
				Launcher.actionCount++;
				BillingManager.getInstance().launchPurchase(PremiumDialog.this.activity, PremiumDialog.this.productDetails);
			}
		});
		// After a price is shown, the close button pulses, with 2500 passed to
		// PulseAnimator.animate.
		PulseAnimator.animate(2500, this.closeButton);
	}
	
	@Override
	public final void dismiss()
	{
		super.dismiss();
		// Unregistering here keeps the closed dialog from receiving later purchase events.
		EventBus.getDefault().unregister(this);
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onPurchaseResponse(PurchaseEntity entity)
	{
		if(entity == null)
			return;
		
		// Handled codes: 1 shows a connection-failure toast, 2 carries a product list, 4 a
		// purchase and 5 a restore; any other code is ignored.
		switch(entity.getCode())
		{
			case 1:
				Toast.makeText(this.activity, R.string.gp_connection_fail, Toast.LENGTH_LONG).show();
				break;
			case 2://查询结果
				this.buyButton.setClickable(true);
				// The result list replaces the catalog cache, so later dialogs skip the query in
				// onCreate.
				ProductCatalog.getInstance().productDetails = (List) entity.getParams();
				this.productDetails = ProductCatalog.getInstance().findProductDetails("premium");
				bindProduct();
				break;
			case 4:// 购买已成功完成
				PurchaseItem item = (PurchaseItem) entity.getParams();
				Purchase p = item.getPurchase();
				// Only the first SKU of the purchase is checked.
				String sku = p.getSkus().get(0);
				// Both item state 0 and the PURCHASED purchase state are required; anything else
				// leaves the dialog open.
				if(item.getState() == 0 && p.getPurchaseState() == Purchase.PurchaseState.PURCHASED)
				{
					Toast.makeText(PremiumDialog.this.activity, R.string.buy_success, Toast.LENGTH_LONG).show();
					// f0_2.d0 is called only for the premium SKU, while any successful purchase
					// shows the toast and dismisses.
					if(sku.equals("premium"))
						f0_2.d0(getContext());
					this.dismiss();
				}
				break;
			case 5:
				// Acts only when f0_2.U returns false; otherwise code 5 leaves the dialog open.
				if(!f0_2.U(getContext()))
				{
					f0_2.d0(getContext());
					getContext();
					// The pay_restore event is sent before the dialog dismisses itself.
					Analysis.get().send("pay_restore");
					this.dismiss();
				}
		}
	}
}
