/*
 * Stateless transform, shared through INSTANCE, that turns an ExecutionException into an
 * already-failed future carrying its cause; any other input fails the cast.
 */
package com.velvelin.live.wallpaper;

import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.ExecutionException;

public final class ExecutionCauseMapper implements AsyncTransform {
  public static final AsyncTransform INSTANCE = new ExecutionCauseMapper();

  @Override
  public final ListenableFuture apply(Object th) {
    return Tasks.immediateFailed(((ExecutionException) th).getCause());
  }
}
