package com.velvelin.live.wallpaper;

import java.util.concurrent.ScheduledExecutorService;

public final class ServiceFactory2 implements DaggerProvider<ClientService> {
    /**
     * Builds a new ClientService on every call and passes the arguments through in the same order.
     */
    public static ClientService provide(SessionHolder session, Environment environment, ConfigProvider configProvider, AppClock clock, ScheduledExecutorService scheduledExecutorService, ThreadConfig threadConfig) {
        return new ClientService(session, environment, configProvider, clock, scheduledExecutorService, threadConfig);
    }
}
