/*
 * A Dagger factory. Each get() asks both providers for values, listener first, then executor, and
 * wraps them together in a new SetElement.
 */
package com.velvelin.live.wallpaper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.concurrent.Executor;
import javax.inject.Provider;

public final class RenderListenerElementFactory implements Factory {
  public final Provider<RenderEventListener> listenerProvider;

  public final Provider<Executor> executorProvider;

  public RenderListenerElementFactory(
      Provider<RenderEventListener> listenerProvider, Provider<Executor> executorProvider) {
    this.listenerProvider = listenerProvider;
    this.executorProvider = executorProvider;
  }

  public static RenderListenerElementFactory create(
      Provider<RenderEventListener> listenerProvider, Provider<Executor> executorProvider) {
        return new RenderListenerElementFactory(listenerProvider, executorProvider);
  }

  @Override
  public final Object get() {
    // A new expression never yields null, so this check always passes; the message is the standard
    // Dagger text for @Provides methods.
    return Preconditions.checkNotNull(
        new SetElement<>(listenerProvider.get(), executorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
