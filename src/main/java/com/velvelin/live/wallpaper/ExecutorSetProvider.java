/*
 * Each get() reads the current ExecutorConfig and Executor from their providers and returns a new
 * set built by SetModule.provideSet. The SetModule passed to the constructor is not kept.
 */
package com.velvelin.live.wallpaper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.Set;
import java.util.concurrent.Executor;
import javax.inject.Provider;

/**
 * Dagger factory for the set provided by {@link SetModule}.
 */
public final class ExecutorSetProvider implements Factory {
  public final Provider<ExecutorConfig> rqProvider;
  public final Provider<Executor> executorProvider;

  public ExecutorSetProvider(
      SetModule module, Provider<ExecutorConfig> m, Provider<Executor> n) {
    this.rqProvider = m;
    this.executorProvider = n;
  }

  public static ExecutorSetProvider create(
      SetModule module, Provider<ExecutorConfig> m, Provider<Executor> n) {
    return new ExecutorSetProvider(module, m, n);
  }

  @Override
  public final Object get() {
    Set<SetElement<SetValue>> set = SetModule.provideSet(rqProvider.get(), executorProvider.get());
    // A null from provideSet becomes a NullPointerException with this message instead of reaching
    // the caller.
    Preconditions.checkNotNull(set, "Cannot return null from a non-@Nullable @Provides method");
    return set;
  }
}
