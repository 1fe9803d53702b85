/*
 * Waits on a collection of input futures without gathering their results, then runs one Callable
 * on the given executor through the CallableTask held in delegate. Once release sees
 * OUTPUT_FUTURE_DONE, delegate is dropped, and running or interrupting the task does nothing after
 * that.
 */
package com.velvelin.live.wallpaper;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import com.google.common.collect.ImmutableCollection;
import com.google.common.util.concurrent.ListenableFuture;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class CallableFuture<V> extends AggregateFuture<Object, V> {

    public ExecutorTask<?> delegate;

    public CallableFuture(ImmutableCollection<? extends ListenableFuture<?>> iFutures, boolean allMustSucced, Executor invocationExecutor, Callable<V> callable) {
        super(iFutures, allMustSucced, false);
        // The task is created before init() is called, so it is in place before the base class
        // starts its work.
        this.delegate = new CallableTask(this, callable, invocationExecutor);
        init();
    }

    @Override
    public final void onValue(int index, @NullableDecl Object result) {
        // Individual values are not collected.
    }

    @Override
    public final void release(ReleaseReason reason) {
        super.release(reason);
        if (reason == AggregateFuture.ReleaseReason.OUTPUT_FUTURE_DONE) {
            delegate = null;
        }
    }

    @Override
    public final void runTask() {
        // Reads the field once, so a release that nulls delegate cannot take effect between the
        // null check and the call.
        ExecutorTask<?> task = this.delegate;
        if (task != null) {
            task.execute();
        }
    }

    @Override
    public final void interruptTask() {
        InterruptibleTask task = this.delegate;
        if (task != null) {
            task.interrupt();
        }
    }
}
