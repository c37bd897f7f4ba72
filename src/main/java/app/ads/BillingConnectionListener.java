/*
 * Implements the billing client's connection callbacks with empty bodies, so neither setup results
 * nor disconnects are acted on.
 */
package app.ads;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

public final class BillingConnectionListener implements BillingClientStateListener {
    @Override
    public final void onBillingSetupFinished(@NonNull BillingResult billingResult) {

    }

    @Override
    public final void onBillingServiceDisconnected() {

    }

}
