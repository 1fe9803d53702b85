/*
 * Dagger-style factory that builds a ClientService from six providers. get() asks every provider
 * for a value on each call, in the order session, environment, config, clock, scheduler, thread
 * config, and hands the values to the static provide method. Because provide constructs a new
 * instance on each call, the factory caches nothing itself.
 */
package com.velvelin.live.wallpaper;

import dagger.internal.Factory;
import java.util.concurrent.ScheduledExecutorService;
import javax.inject.Provider;

public final class ClientServiceFactory implements Factory<ClientService> {
    public final Provider<SessionHolder> sessionProvider;
    public final Provider<Environment> environmentProvider;
    public final Provider<ConfigProvider> configProvider;
    public final Provider<AppClock> clockProvider;
    public final Provider<ScheduledExecutorService> schedulerProvider;
    public final Provider<ThreadConfig> threadConfigProvider;

    /**
     * Only stores the providers; none of them is called until get().
     */
    public ClientServiceFactory(Provider<SessionHolder> sessionProvider, Provider<Environment> environmentProvider, Provider<ConfigProvider> configProvider, Provider<AppClock> clockProvider, Provider<ScheduledExecutorService> schedulerProvider, Provider<ThreadConfig> threadConfigProvider) {
        this.sessionProvider = sessionProvider;
        this.environmentProvider = environmentProvider;
        this.configProvider = configProvider;
        this.clockProvider = clockProvider;
        this.schedulerProvider = schedulerProvider;
        this.threadConfigProvider = threadConfigProvider;
    }

    @Override
    public ClientService get() {
        // All six providers are resolved again on every call, so whether their values are shared
        // depends on the providers and not on this factory.
        return provide(sessionProvider.get(), environmentProvider.get(), configProvider.get(), clockProvider.get(), schedulerProvider.get(), threadConfigProvider.get());
    }

    /**
     * Builds a new ClientService on every call and passes the arguments through in the same order.
     */
    public static ClientService provide(SessionHolder session, Environment environment, ConfigProvider configProvider, AppClock clock, ScheduledExecutorService scheduledExecutorService, ThreadConfig threadConfig) {
        return new ClientService(session, environment, configProvider, clock, scheduledExecutorService, threadConfig);
    }
}
