package com.velvelin.live.wallpaper;

/** Factory that provides a {@link SessionData} built from a config and a clock. */
public final class SessionProviderFactory implements DaggerProvider {
  public final ProviderSource<SessionConfig> configProvider;
  public final ProviderSource<AppClock> clockProvider;

  public SessionProviderFactory(
          ProviderSource<SessionConfig> configProvider, ProviderSource<AppClock> clockProvider) {
    this.configProvider = configProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public final Object get() {
    SessionConfig config = configProvider.get();
    AppClock clock = clockProvider.get();
    SessionData data = new SessionData<>(config, clock);
    Preconditions.checkNotNull(data, "Cannot return null from a non-@Nullable @Provides method");
    return data;
  }
}
