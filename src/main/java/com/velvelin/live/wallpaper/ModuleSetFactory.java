/*
 * Dagger factory whose get() builds the listener set by passing fresh values from both providers
 * to SetModule.provideListenerSet, so no set is kept between calls.
 */
package com.velvelin.live.wallpaper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.Set;
import java.util.concurrent.Executor;
import javax.inject.Provider;

public final class ModuleSetFactory implements Factory {
  public final Provider<ExecutorConfig> moduleProvider;

  public final Provider<Executor> executorProvider;

  public ModuleSetFactory(
      SetModule moduleInstance,
      Provider<ExecutorConfig> moduleProvider,
      Provider<Executor> executorProvider
      ) {
    this.moduleProvider = moduleProvider;
    this.executorProvider = executorProvider;
  }

  public static ModuleSetFactory create(
      SetModule moduleInstance,
      Provider<ExecutorConfig> moduleProvider,
      Provider<Executor> executorProvider
      ) {
    return new ModuleSetFactory(moduleInstance, moduleProvider, executorProvider);
  }

  @Override
  public final Object get() {
    Set<SetElement<AdEventListener>> set =
        SetModule.provideListenerSet(moduleProvider.get(), executorProvider.get());
    // A null set makes checkNotNull throw NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(set, "Cannot return null from a non-@Nullable @Provides method");
  }
}
