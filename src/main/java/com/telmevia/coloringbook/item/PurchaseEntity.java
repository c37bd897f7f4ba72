package com.telmevia.coloringbook.item;

/**
 * A purchase event on the EventBus. code 1: the product query found nothing; 2: product details
 * (params a List of ProductDetails); 4: a purchase done (params a PurchaseItem); 5: already owned;
 * 6: an ad reward (params an AssetsItem).
 */
public class PurchaseEntity {
    private final int code;
    /**
     * Its type depends on code; the one-argument constructor leaves it null.
     */
    private final Object params;

    public PurchaseEntity(int code) {
        this(code, null);
    }

    public PurchaseEntity(int code, Object params) {
        this.code = code;
        this.params = params;
    }

    public int getCode() {
        return code;
    }

    public Object getParams() {
        return params;
    }
}
