// Stand-in for Guava's package-private callable task of a combined future.
package com.velvelin.live.wallpaper;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class CallableTask<V> extends ExecutorTask<V> {
    final Callable<V> callable;

    CallableTask(CallableFuture<V> owner, Callable<V> callable, Executor executor) {
        super(owner, executor);
        this.callable = callable;
    }

    @Override
    public void run() {
        if (owner.isDone()) {
            return;
        }
        // Guava claims the runner atomically and skips a second run; this stub only sets the
        // field.
        runner = Thread.currentThread();
        try {
            owner.setResult(callable.call());
        } catch (CancellationException e) {
            owner.cancel(false);
        } catch (Throwable t) {
            owner.setFailure(t instanceof ExecutionException ? t.getCause() : t);
        } finally {
            runner = null;
        }
    }
}
