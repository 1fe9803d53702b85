// Stand-in for the Play billing client: unpaid. A listener hears that billing is connected, that no
// VIP purchase exists and that there are no purchases; the subscription products are only those a
// test adds, and every purchase ends with billing unavailable.
package com.velvelin.live.wallpaper;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class BillingManager {
    private final List<Item> products = new ArrayList<>();

    public void setListener(PresenterView listener) {
        listener.onBillingConnected();
        listener.onCheckupPurchases(false);
        listener.onPurchasesLoaded(new ArrayList<>());
    }

    /** For tests: a subscription product the store offers. */
    public void addProduct(Item product) {
        products.add(product);
    }

    public void querySubscriptions(ResultCallback callback) {
        callback.onResult(new ItemSource(ItemSource.OK), new ArrayList<>(products));
    }

    public void purchase(Activity activity, Item product, ResultCallback callback) {
        Log.i("BillingManager", "purchase " + (product == null ? null : product.getSku()) + ": billing unavailable");
        callback.onResult(new ItemSource(ItemSource.BILLING_UNAVAILABLE), null);
    }

    public void release() {
    }
}
