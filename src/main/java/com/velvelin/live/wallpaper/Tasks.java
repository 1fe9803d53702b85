/*
 * Wraps Guava's Futures helpers so that each result comes back as a Settable, which mirrors the
 * wrapped future through setFuture. immediate and immediateFailed return futures that are already
 * complete. transform and catching chain an asynchronous step or fallback on the given executor,
 * and addCallback simply forwards to Guava.
 */
package com.velvelin.live.wallpaper;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

/** Guava's Futures under the names the copied code uses; results are ListenableFuture. */
public final class Tasks {
    /** A future that its owner completes. */
    public static final class Settable<V> extends AbstractFuture<V> {
        /**
         * Widened to public so that any holder, not only a subclass, can complete the future; as
         * in AbstractFuture, only the first completion takes effect and returns true.
         */
        @Override
        public boolean set(V value) {
            return super.set(value);
        }

        @Override
        public boolean setException(Throwable throwable) {
            return super.setException(throwable);
        }

        private static <V> ListenableFuture<V> of(ListenableFuture<V> future) {
            Settable<V> result = new Settable<>();
            // setFuture makes the result complete when the inner future does, with the same value,
            // failure or cancellation.
            result.setFuture(future);
            return result;
        }
    }

    public static <V> ListenableFuture<V> immediate(V value) {
        return Settable.of(Futures.immediateFuture(value));
    }

    public static <V> ListenableFuture<V> immediateFailed(Throwable throwable) {
        return Settable.of(Futures.immediateFailedFuture(throwable));
    }

    public static <I, O> ListenableFuture<O> transform(
            ListenableFuture<I> input, AsyncFunction<? super I, ? extends O> function, Executor executor) {
        return Settable.of(Futures.transformAsync(input, function, executor));
    }

    public static <V, X extends Throwable> ListenableFuture<V> catching(ListenableFuture<? extends V> input,
            Class<X> exceptionType, AsyncFunction<? super X, ? extends V> fallback, Executor executor) {
        return Settable.of(Futures.catchingAsync(input, exceptionType, fallback, executor));
    }

    public static <V> void addCallback(ListenableFuture<V> future, FutureCallback<? super V> callback, Executor executor) {
        Futures.addCallback(future, callback, executor);
    }
}
