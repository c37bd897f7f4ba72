package com.telmevia.coloringbook.item;

import com.android.billingclient.api.Purchase;

/**
 * A finished purchase with the billing response code of its acknowledge or consume (0 = OK).
 */
public class PurchaseItem {
    /**
     * Any value other than 0 marks a failed acknowledge or consume.
     */
    private final int state;
    private final Purchase purchase;

    public PurchaseItem(int state, Purchase purchase) {
        this.state = state;
        this.purchase = purchase;
    }

    public int getState() {
        return state;
    }

    public Purchase getPurchase() {
        return purchase;
    }
}
