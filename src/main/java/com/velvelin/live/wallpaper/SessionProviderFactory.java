/*
 * Dagger factory that, on each get(), takes a SessionConfig and an AppClock from their providers
 * and wraps them in a new SessionData.
 */
package com.velvelin.live.wallpaper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/** Factory that provides a {@link SessionData} built from a config and a clock. */
public final class SessionProviderFactory implements Factory {
  public final Provider<SessionConfig> configProvider;
  public final Provider<AppClock> clockProvider;

  public SessionProviderFactory(
          Provider<SessionConfig> configProvider, Provider<AppClock> clockProvider) {
    this.configProvider = configProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public final Object get() {
    SessionConfig config = configProvider.get();
    AppClock clock = clockProvider.get();
    SessionData data = new SessionData<>(config, clock);
    // Keeps Dagger's rule for non-@Nullable results; a new expression is never null, so this check
    // cannot fail here.
    Preconditions.checkNotNull(data, "Cannot return null from a non-@Nullable @Provides method");
    return data;
  }
}
