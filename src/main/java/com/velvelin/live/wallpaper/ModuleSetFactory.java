package com.velvelin.live.wallpaper;

import java.util.Set;
import java.util.concurrent.Executor;

public final class ModuleSetFactory implements DaggerProvider {
  public final ProviderSource<ExecutorConfig> moduleProvider;

  public final ProviderSource<Executor> executorProvider;

  public ModuleSetFactory(
      SetModule moduleInstance,
      ProviderSource<ExecutorConfig> moduleProvider,
      ProviderSource<Executor> executorProvider
      ) {
    this.moduleProvider = moduleProvider;
    this.executorProvider = executorProvider;
  }

  public static ModuleSetFactory create(
      SetModule moduleInstance,
      ProviderSource<ExecutorConfig> moduleProvider,
      ProviderSource<Executor> executorProvider
      ) {
    return new ModuleSetFactory(moduleInstance, moduleProvider, executorProvider);
  }

  @Override
  public final Object get() {
    Set<SetElement<AdEventListener>> set =
        SetModule.provideListenerSet(moduleProvider.get(), executorProvider.get());
    return Preconditions.checkNotNull(set, "Cannot return null from a non-@Nullable @Provides method");
  }
}
