// Stand-in for ads SDK client service.
package com.velvelin.live.wallpaper;

import java.util.concurrent.ScheduledExecutorService;

public final class ClientService {
    public ClientService(SessionHolder session, Environment environment, ConfigProvider configProvider, AppClock clock, ScheduledExecutorService scheduler, ThreadConfig threadConfig) {}
}
