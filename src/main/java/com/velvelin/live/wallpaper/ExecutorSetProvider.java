package com.velvelin.live.wallpaper;

import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Dagger factory for the set provided by {@link SetModule}.
 */
public final class ExecutorSetProvider implements DaggerProvider {
  public final ProviderSource<ExecutorConfig> rqProvider;
  public final ProviderSource<Executor> executorProvider;

  public ExecutorSetProvider(
      SetModule module, ProviderSource<ExecutorConfig> m, ProviderSource<Executor> n) {
    this.rqProvider = m;
    this.executorProvider = n;
  }

  public static ExecutorSetProvider create(
      SetModule module, ProviderSource<ExecutorConfig> m, ProviderSource<Executor> n) {
    return new ExecutorSetProvider(module, m, n);
  }

  @Override
  public final Object get() {
    Set<SetElement<SetValue>> set = SetModule.provideSet(rqProvider.get(), executorProvider.get());
    // A null set fails here with this message instead of reaching the injection site.
    Preconditions.checkNotNull(set, "Cannot return null from a non-@Nullable @Provides method");
    return set;
  }
}
