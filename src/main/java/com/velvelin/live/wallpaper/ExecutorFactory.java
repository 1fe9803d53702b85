package com.velvelin.live.wallpaper;

import java.util.concurrent.Executor;

public final class ExecutorFactory implements DaggerProvider {
  public final ProviderSource<RenderEventListener> configProvider;

  public final ProviderSource<Executor> executorProvider;

  public ExecutorFactory(
      ProviderSource<RenderEventListener> configProvider, ProviderSource<Executor> executorProvider) {
    this.configProvider = configProvider;
    this.executorProvider = executorProvider;
  }

  public static ExecutorFactory create(
      ProviderSource<RenderEventListener> configProvider, ProviderSource<Executor> executorProvider) {
        return new ExecutorFactory(configProvider, executorProvider);
  }

  @Override
  public final Object get() {
    return Preconditions.checkNotNull(
        new SetElement<>(configProvider.get(), executorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
