package com.velvelin.live.wallpaper;

import java.util.List;

/**
 * The subscription page's presenter: hands the store's subscription products to the page (event 1)
 * and a purchase's outcome (event 2).
 */
public class SubscriptionPresenter extends BasePresenter<SubscriptionPage> implements ResultCallback {

    public SubscriptionPresenter(ClientBase activity) {
        super(activity);
    }

    @Override
    public void onCreate() {
        client.getBillingManager().querySubscriptions(this);
    }

    @Override
    public void onResult(ItemSource source, List<Item> items) {
        getView().sendEvent(1, items);
    }

    public void purchase(Item item) {
        client.getBillingManager().purchase(getActivity(), item, (source, purchases) -> getView().sendEvent(2, source));
    }
}
