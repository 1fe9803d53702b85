/*
 * Wraps a ListenableFuture with a deadline. withTimeout schedules one FutureRunnable on the
 * scheduled executor and also registers that same runnable as a listener on the delegate, so it
 * runs when the timer fires and when the delegate completes. The runnable reaches the shared
 * inputFuture and timeoutFuture fields through the static accessors. releaseResources cancels the
 * timer and nulls both fields.
 */
package com.velvelin.live.wallpaper;

import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class DeadlineFuture<V> extends AbstractTimeoutFuture<V> {

  public static <V> ListenableFuture<V> withTimeout(
      ListenableFuture<V> delegate,
      long time,
      TimeUnit unit,
      ScheduledExecutorService scheduledExecutor) {
    DeadlineFuture<V> result = new DeadlineFuture<V>(delegate);
    FutureRunnable<V> fire = new FutureRunnable<V>(result);
    // The timer is stored before the listener is added because, with directExecutor, an
    // already-done delegate runs the runnable at once on this thread, and the runnable then
    // already sees timeoutFuture set.
    result.timeoutFuture = scheduledExecutor.schedule(fire, time, unit);
    delegate.addListener(fire, MoreExecutors.directExecutor());
    return result;
  }

  public DeadlineFuture(ListenableFuture<V> delegate) {
    Preconditions.checkNotNull(delegate);
    inputFuture = delegate;
  }

  @NullableDecl public ListenableFuture<V> inputFuture;

  @NullableDecl public ScheduledFuture<?> timeoutFuture;

  @Override
  public final void releaseResources() {
    propagateCancellation(inputFuture);
    Future<?> localTimeoutFuture = timeoutFuture;
    if (localTimeoutFuture != null) {
      // cancel(false) does not interrupt the timer task if it has already started.
      localTimeoutFuture.cancel(false);
    }
    inputFuture = null;
    timeoutFuture = null;
  }

  @Override
  public final String describePending() {
    ListenableFuture<V> localInputFuture = inputFuture;
    ScheduledFuture<?> localTimeoutFuture = timeoutFuture;
    if (localInputFuture != null) {
      String message = "inputFuture=[" + localInputFuture + "]";
      if (localTimeoutFuture != null) {
        // Example: with 1500 ms left, the message gains ", remaining delay=[1500 ms]"; at zero or
        // less that part is left off.
        long delay = localTimeoutFuture.getDelay(TimeUnit.MILLISECONDS);
        if (delay > 0) {
          message += ", remaining delay=[" + delay + " ms]";
        }
      }
      return message;
    }
    return null;
  }

  public static ListenableFuture getInputFuture(DeadlineFuture future) {
    return future.inputFuture;
  }

  public static ScheduledFuture getTimeoutFuture(DeadlineFuture future) {
    return future.timeoutFuture;
  }

  // Always clears the timeout future, whatever is passed in.
  public static ScheduledFuture clearTimeoutFuture(DeadlineFuture future, ScheduledFuture scheduledFuture) {
    future.timeoutFuture = null;
    return null;
  }
}
