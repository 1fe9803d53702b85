// Stand-in for Guava's package-private timer task of a timeout future.
package com.velvelin.live.wallpaper;

import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.TimeoutException;

public final class FutureRunnable<V> implements Runnable {
    private DeadlineFuture<V> future;

    FutureRunnable(DeadlineFuture<V> future) {
        this.future = future;
    }

    @Override
    public void run() {
        DeadlineFuture<V> result = future;
        if (result == null) {
            return;
        }
        @SuppressWarnings("unchecked")
        ListenableFuture<V> input = DeadlineFuture.getInputFuture(result);
        if (input == null) {
            return;
        }
        future = null;
        if (input.isDone()) {
            result.setFrom(input);
            return;
        }
        DeadlineFuture.clearTimeoutFuture(result, null);
        try {
            // Guava's message also notes a timer firing over 10 ms late; this stub never does.
            result.setFailure(new TimeoutException("Timed out: " + input));
        } finally {
            input.cancel(true);
        }
    }
}
