/*
 * Builds a Play Billing client from the launcher's application context and stores it on the
 * BillingManager singleton, along with that context. It then starts the connection. The client is
 * wired to the manager's existing purchase listener.
 */
package app.coloring.callbacks;

import android.content.Context;

import app.ads.BillingConnectionListener;
import app.ads.BillingManager;
import com.android.billingclient.api.BillingClient;
import com.telmevia.coloringbook.Launcher;

public final class BillingClientStarter implements Runnable {

    public final Launcher launcher;

    public BillingClientStarter(Launcher ctx) {
        this.launcher = ctx;
    }

	@Override
	public void run() {
		BillingManager manager = BillingManager.getInstance();
		Launcher ctx = this.launcher;
		// The application context is used instead of the activity, so neither the client nor the
		// manager holds the launcher itself.
		Context appContext = ctx.getApplicationContext();
		manager.getClass();
		BillingClient.Builder builder = BillingClient.newBuilder(appContext);

		com.android.billingclient.api.PurchasesUpdatedListener listener =
		    manager.purchaseListener;
		// Replaces any client already stored on the manager.
		manager.billingClient = builder
		        .setListener(listener)
		        .enablePendingPurchases()
		        .build();
		manager.context = appContext;
		manager.billingClient.startConnection(
		    new BillingConnectionListener());
	}
}
