// Stand-in for ads SDK precache manager.
package com.velvelin.live.wallpaper;

import com.google.common.base.Supplier;

import java.util.concurrent.ScheduledExecutorService;

public final class PrecacheManager {
    public PrecacheManager(ScheduledExecutorService scheduler, AppClock clock, SignalsClientTask signals, Supplier<NetworkMonitor> networkMonitor) {}
}
