package com.velvelin.live.wallpaper;

import java.util.concurrent.ExecutionException;

public final class ExecutionCauseMapper implements AsyncTransform {
  public static final AsyncTransform INSTANCE = new ExecutionCauseMapper();

  @Override
  public final ListenableFutureLike apply(Object th) {
    return Tasks.immediateFailed(((ExecutionException) th).getCause());
  }
}
