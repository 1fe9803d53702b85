package com.velvelin.live.wallpaper;

/**
 * Supplies a StateHolder and a SubscriptionVideoFragment, each bound to this client.
 */
public abstract class TaskClientBase extends ClientBase<StateHolder, SubscriptionVideoFragment> {

    @Override
    public StateHolder createModel() {
        return new StateHolder(this);
    }

    @Override
    public SubscriptionVideoFragment createView() {
        return new SubscriptionVideoFragment(this);
    }
}
