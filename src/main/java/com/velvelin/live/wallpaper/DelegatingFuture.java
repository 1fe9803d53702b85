/*
 * Forwards every Future and ListenableFuture call, including listener registration, both get
 * variants and toString, to the one delegate given at construction. It keeps no state of its own,
 * so completion, results and cancellation are exactly the delegate's.
 */
package com.velvelin.live.wallpaper;

import com.google.common.base.Preconditions;

import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class DelegatingFuture<V> extends AbstractFutureWrapper<V> {
  public final ListenableFuture<V> delegate;

  public DelegatingFuture(ListenableFuture<V> delegate) {
    Preconditions.checkNotNull(delegate);
    this.delegate = delegate;
  }

  @Override
  public final void addListener(Runnable listener, Executor exec) {
    delegate.addListener(listener, exec);
  }

  @Override
  public final boolean cancel(boolean mayInterruptIfRunning) {
    // Cancelling the wrapper cancels the delegate itself, which every other holder of that
    // delegate also sees.
    return delegate.cancel(mayInterruptIfRunning);
  }

  @Override
  public final V get() throws InterruptedException, ExecutionException {
    return delegate.get();
  }

  @Override
  public final boolean isCancelled() {
    return delegate.isCancelled();
  }

  @Override
  public final boolean isDone() {
    return delegate.isDone();
  }

  @Override
  public final String toString() {
    return delegate.toString();
  }

  @Override
  public final V get(long timeout, TimeUnit unit)
      throws InterruptedException, ExecutionException, TimeoutException {
    return delegate.get(timeout, unit);
  }
}
