/*
 * Lazily created singleton that holds the shop item list, parsed with fastjson from an inline JSON
 * array, and a list of billing ProductDetails assigned from outside this class. findProductDetails
 * searches that list by product id, and buildProductIds supplies a fixed id list.
 */
package app.ads;

import com.alibaba.fastjson.JSON;
import com.android.billingclient.api.ProductDetails;
import com.telmevia.coloringbook.item.ShopItem;

import java.util.ArrayList;
import java.util.List;

public final class ProductCatalog {
    public List<ProductDetails> productDetails;
    /**
     * Parsed on each construction. getInstance keeps one instance, so this normally runs once.
     */
    public List<ShopItem> shopItems =
            JSON.parseArray(
                    "[{\"type\":2,\"sku\":\"ad\",\"asset\":{\"type\":1,\"quantity\":1}},{\"type\":1,\"sku\":\"hints_pack1\",\"asset\":{\"type\":1,\"quantity\":10}},{\"type\":1,\"sku\":\"hints_pack2\",\"discount\":20,\"asset\":{\"type\":1,\"quantity\":25}},{\"type\":1,\"sku\":\"hints_pack3\",\"discount\":33,\"asset\":{\"type\":1,\"quantity\":60}},{\"type\":1,\"sku\":\"hints_pack4\",\"discount\":66,\"asset\":{\"type\":1,\"quantity\":180}},{\"type\":1,\"sku\":\"hints_pack5\",\"discount\":76,\"asset\":{\"type\":1,\"quantity\":420}}]",
                    ShopItem.class);

    public static ProductCatalog instance;

    public static ProductCatalog getInstance() {
        if (instance == null) {
            instance = new ProductCatalog();
        }
        return instance;
    }

    /**
     * Returns a new raw ArrayList on every call. It includes "premium" but not the "ad" sku
     * present in shopItems.
     */
    public static ArrayList buildProductIds() {
        ArrayList arrayList = new ArrayList();
        arrayList.add("premium");
        arrayList.add("hints_pack1");
        arrayList.add("hints_pack2");
        arrayList.add("hints_pack3");
        arrayList.add("hints_pack4");
        arrayList.add("hints_pack5");
        return arrayList;
    }

    /**
     * Returns null both while productDetails is unset and when nothing matches. A null productId
     * throws NullPointerException once the list has any entry.
     */
    public final ProductDetails findProductDetails(String productId) {
        List<ProductDetails> products = this.productDetails;
        if (products == null) {
            return null;
        }

        for (ProductDetails item : products) {
            if (productId.equals(item.getProductId())) {
                return item;
            }
        }
        return null;
    }
}
