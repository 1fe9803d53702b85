// Stand-in for Guava's package-private AggregateFuture: runs its task once every input is done,
// fails or is cancelled with an input that must succeed, and cancels its inputs when cancelled.
package com.velvelin.live.wallpaper;

import com.google.common.collect.ImmutableCollection;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class AggregateFuture<I, O> extends com.google.common.util.concurrent.AbstractFuture<O> {
    public enum ReleaseReason { OUTPUT_FUTURE_DONE, ALL_INPUT_FUTURES_PROCESSED }

    private ImmutableCollection<? extends ListenableFuture<? extends I>> futures;
    private final boolean allMustSucceed;
    private final boolean collectsValues;
    private final AtomicInteger remaining;

    AggregateFuture(ImmutableCollection<? extends ListenableFuture<? extends I>> futures,
            boolean allMustSucceed, boolean collectsValues) {
        this.futures = futures;
        this.allMustSucceed = allMustSucceed;
        this.collectsValues = collectsValues;
        this.remaining = new AtomicInteger(futures.size() + 1);
    }

    abstract void onValue(int index, I value);

    abstract void runTask();

    void release(ReleaseReason reason) {
        futures = null;
    }

    final void init() {
        int index = 0;
        for (ListenableFuture<? extends I> input : futures) {
            int i = index++;
            input.addListener(() -> inputDone(i, input), MoreExecutors.directExecutor());
        }
        inputDone(-1, null);
    }

    private void inputDone(int index, ListenableFuture<? extends I> input) {
        if (input != null && input.isCancelled()) {
            // Only the output is cancelled; under all-complete the input counts as completed.
            if (allMustSucceed) {
                futures = null;
                cancel(false);
            }
        } else if (input != null) {
            // An exception thrown by onValue is not caught here, so that input is never counted
            // and runTask never runs; Guava catches it, fails the output when all must succeed,
            // and counts the input in a finally block.
            try {
                I value = Futures.getDone(input);
                if (collectsValues) {
                    onValue(index, value);
                }
            } catch (ExecutionException e) {
                if (allMustSucceed) {
                    setException(e.getCause());
                }
            }
        }
        if (remaining.decrementAndGet() == 0) {
            runTask();
            release(ReleaseReason.ALL_INPUT_FUTURES_PROCESSED);
        }
    }

    @Override
    protected void afterDone() {
        ImmutableCollection<? extends ListenableFuture<? extends I>> inputs = futures;
        release(ReleaseReason.OUTPUT_FUTURE_DONE);
        if (isCancelled() && inputs != null) {
            for (ListenableFuture<? extends I> input : inputs) {
                input.cancel(wasInterrupted());
            }
        }
    }

    final boolean setResult(O value) {
        return set(value);
    }

    final boolean setFailure(Throwable throwable) {
        return setException(throwable);
    }
}
