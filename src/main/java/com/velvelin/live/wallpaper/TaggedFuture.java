/*
 * ListenableFuture wrapper that attaches a tag and a name to another future. Every Future and
 * listener method forwards unchanged to the wrapped delegate, so cancellation, completion, results
 * and timeouts are exactly those of the delegate. The tag and name never affect the future's
 * behaviour. They are only read back through their getters and, for the name, through toString.
 */
package com.velvelin.live.wallpaper;

import androidx.annotation.VisibleForTesting;

import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class TaggedFuture<E, V> implements ListenableFuture<V> {
    public final E tag;
    public final String name;
    public final ListenableFuture<V> delegate;

    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    public TaggedFuture(E tag, String name, ListenableFuture<V> delegate) {
        this.tag = tag;
        this.name = name;
        this.delegate = delegate;
    }

    public final E getTag() {
        return this.tag;
    }

    @Override
    public final void addListener(Runnable runnable, Executor executor) {
        this.delegate.addListener(runnable, executor);
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public final boolean cancel(boolean z) {
        return this.delegate.cancel(z);
    }

    @Override
    public final V get() throws InterruptedException, ExecutionException {
        return this.delegate.get();
    }

    @Override
    public final boolean isCancelled() {
        return this.delegate.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return this.delegate.isDone();
    }

    @Override
    public final String toString() {
        String str = this.name;
        int identityHashCode = System.identityHashCode(this);
        // The capacity is the name length plus 12, room for the '@' and an int identity hash of up
        // to 11 characters. A null name is appended as "null", so a name "load" yields text such
        // as "load@12345678".
        StringBuilder sb = new StringBuilder(String.valueOf(str).length() + 12);
        sb.append(str);
        sb.append("@");
        sb.append(identityHashCode);
        return sb.toString();
    }

    @Override
    public final V get(long j, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.delegate.get(j, timeUnit);
    }
}
