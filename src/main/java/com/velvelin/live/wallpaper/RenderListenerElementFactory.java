package com.velvelin.live.wallpaper;

import java.util.concurrent.Executor;

public final class RenderListenerElementFactory implements DaggerProvider {
  public final ProviderSource<RenderEventListener> listenerProvider;

  public final ProviderSource<Executor> executorProvider;

  public RenderListenerElementFactory(
      ProviderSource<RenderEventListener> listenerProvider, ProviderSource<Executor> executorProvider) {
    this.listenerProvider = listenerProvider;
    this.executorProvider = executorProvider;
  }

  public static RenderListenerElementFactory create(
      ProviderSource<RenderEventListener> listenerProvider, ProviderSource<Executor> executorProvider) {
        return new RenderListenerElementFactory(listenerProvider, executorProvider);
  }

  @Override
  public final Object get() {
    return Preconditions.checkNotNull(
        new SetElement<>(listenerProvider.get(), executorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
