// Stand-in for ads SDK precache manager.
package com.velvelin.live.wallpaper;

import dagger.Lazy;

import java.util.concurrent.ScheduledExecutorService;

public final class PrecacheManager {
    /**
     * Each of the four arguments is ignored.
     */
    public PrecacheManager(ScheduledExecutorService scheduler, AppClock clock, SignalsClientTask signals, Lazy<NetworkMonitor> networkMonitor) {}
}
