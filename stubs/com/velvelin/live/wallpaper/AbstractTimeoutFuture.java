// Stand-in for Guava's package-private TrustedFuture, as the timeout future uses it.
package com.velvelin.live.wallpaper;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Future;

public abstract class AbstractTimeoutFuture<V> extends com.google.common.util.concurrent.AbstractFuture<V> {
    public abstract void releaseResources();

    public abstract String describePending();

    @Override
    protected final void afterDone() {
        releaseResources();
    }

    @Override
    protected final String pendingToString() {
        return describePending();
    }

    /** Cancels related, with the same interrupt flag, if this future was cancelled. */
    final void propagateCancellation(Future<?> related) {
        if (related != null && isCancelled()) {
            related.cancel(wasInterrupted());
        }
    }

    final boolean setFrom(ListenableFuture<? extends V> future) {
        return setFuture(future);
    }

    final boolean setFailure(Throwable throwable) {
        return setException(throwable);
    }
}
