package com.telmevia.coloringbook.item;

/**
 * One entry of the hint shop, parsed from ProductCatalog's JSON. type 1 is bought under its sku,
 * type 2 is free through an ad; discount is a percentage shown as a badge.
 */
public class ShopItem {
    private int type;
    /**
     * Used for type 1; a type 2 item is earned through an ad instead.
     */
    private String sku;
    /**
     * For example, 30 shows a 30 % badge; 0 when the JSON leaves it out.
     */
    private int discount;
    /**
     * What the item gives once bought or earned.
     */
    private AssetsItem asset;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public AssetsItem getAsset() {
        return asset;
    }

    public void setAsset(AssetsItem asset) {
        this.asset = asset;
    }
}
