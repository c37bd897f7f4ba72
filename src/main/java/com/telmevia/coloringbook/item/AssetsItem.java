package com.telmevia.coloringbook.item;

/**
 * What a shop item or a reward gives: type 1 is hints, in the given quantity.
 */
public class AssetsItem {
    private int type;
    /**
     * Stays 0 when the JSON leaves it out.
     */
    private int quantity;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
