// Stand-in for the billing purchase store: keeps the product ids of the purchases it is given.
package com.velvelin.live.wallpaper;

import java.util.List;

public class PurchaseStore {
    private List<String> purchases;

    public void setPurchases(List<String> purchases) {
        this.purchases = purchases;
    }

    public boolean has(String productId) {
        return purchases != null && purchases.contains(productId);
    }
}
