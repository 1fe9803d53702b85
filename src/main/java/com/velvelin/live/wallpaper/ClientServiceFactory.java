package com.velvelin.live.wallpaper;

import java.util.concurrent.ScheduledExecutorService;

public final class ClientServiceFactory implements DaggerProvider<ClientService> {
    public final ProviderSource<SessionHolder> sessionProvider;
    public final ProviderSource<Environment> environmentProvider;
    public final ProviderSource<ConfigProvider> configProvider;
    public final ProviderSource<AppClock> clockProvider;
    public final ProviderSource<ScheduledExecutorService> schedulerProvider;
    public final ProviderSource<ThreadConfig> threadConfigProvider;

    public ClientServiceFactory(ProviderSource<SessionHolder> sessionProvider, ProviderSource<Environment> environmentProvider, ProviderSource<ConfigProvider> configProvider, ProviderSource<AppClock> clockProvider, ProviderSource<ScheduledExecutorService> schedulerProvider, ProviderSource<ThreadConfig> threadConfigProvider) {
        this.sessionProvider = sessionProvider;
        this.environmentProvider = environmentProvider;
        this.configProvider = configProvider;
        this.clockProvider = clockProvider;
        this.schedulerProvider = schedulerProvider;
        this.threadConfigProvider = threadConfigProvider;
    }

    @Override
    public ClientService get() {
        return provide(sessionProvider.get(), environmentProvider.get(), configProvider.get(), clockProvider.get(), schedulerProvider.get(), threadConfigProvider.get());
    }

    /**
     * Builds a new ClientService on every call and passes the arguments through in the same order.
     */
    public static ClientService provide(SessionHolder session, Environment environment, ConfigProvider configProvider, AppClock clock, ScheduledExecutorService scheduledExecutorService, ThreadConfig threadConfig) {
        return new ClientService(session, environment, configProvider, clock, scheduledExecutorService, threadConfig);
    }
}
