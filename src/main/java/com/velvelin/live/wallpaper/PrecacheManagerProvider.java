package com.velvelin.live.wallpaper;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Holds providers rather than instances, so no dependency is resolved until get() is called.
 */
public final class PrecacheManagerProvider implements DaggerProvider {
    public final ProviderSource<ScheduledExecutorService> scheduledExecutorProvider;
    public final ProviderSource<AppClock> clockProvider;
    public final ProviderSource<SignalsClientTask> signalsClientTaskProvider;
    public final ProviderSource<NetworkMonitor> networkMonitorProvider;

    public PrecacheManagerProvider(
            ProviderSource<ScheduledExecutorService> scheduledExecutorProvider,
            ProviderSource<AppClock> clockProvider,
            ProviderSource<SignalsClientTask> signalsClientTaskProvider,
            ProviderSource<NetworkMonitor> networkMonitorProvider) {
        this.scheduledExecutorProvider = scheduledExecutorProvider;
        this.clockProvider = clockProvider;
        this.signalsClientTaskProvider = signalsClientTaskProvider;
        this.networkMonitorProvider = networkMonitorProvider;
    }

    /**
     * Each call builds a new PrecacheManager instead of returning a shared one, so callers wanting
     * a single instance must scope this provider.
     */
    @Override
    public final Object get() {
        // The network monitor is wrapped lazily; the other dependencies are resolved right away.
        return new PrecacheManager(
                scheduledExecutorProvider.get(),
                clockProvider.get(),
                signalsClientTaskProvider.get(),
                ProviderUtils.lazy(networkMonitorProvider));
    }
}
