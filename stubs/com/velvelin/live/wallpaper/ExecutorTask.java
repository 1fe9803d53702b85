// Stand-in for Guava's package-private task of a combined future.
package com.velvelin.live.wallpaper;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public abstract class ExecutorTask<T> extends InterruptibleTask {
    final AggregateFuture<?, T> owner;
    final Executor executor;

    ExecutorTask(AggregateFuture<?, T> owner, Executor executor) {
        this.owner = owner;
        this.executor = executor;
    }

    void execute() {
        try {
            executor.execute(this);
        } catch (RejectedExecutionException e) {
            owner.setFailure(e);
        }
    }
}
