package com.velvelin.live.wallpaper;

/**
 * Supplies a SubscriptionPresenter and a SubscriptionPage, each bound to this client.
 */
public abstract class SubscriptionActivityBase extends ClientBase<SubscriptionPresenter, SubscriptionPage> {

    @Override
    public SubscriptionPresenter createModel() {
        return new SubscriptionPresenter(this);
    }

    @Override
    public SubscriptionPage createView() {
        return new SubscriptionPage(this);
    }
}
