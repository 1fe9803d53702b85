/*
 * Dagger factory whose get() builds a new PrecacheManager on every call from the four providers
 * captured by the constructor.
 */
package com.velvelin.live.wallpaper;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import java.util.concurrent.ScheduledExecutorService;
import javax.inject.Provider;

public final class PrecacheManagerProvider implements Factory {
    public final Provider<ScheduledExecutorService> scheduledExecutorProvider;
    public final Provider<AppClock> clockProvider;
    public final Provider<SignalsClientTask> signalsClientTaskProvider;
    public final Provider<NetworkMonitor> networkMonitorProvider;

    public PrecacheManagerProvider(
            Provider<ScheduledExecutorService> scheduledExecutorProvider,
            Provider<AppClock> clockProvider,
            Provider<SignalsClientTask> signalsClientTaskProvider,
            Provider<NetworkMonitor> networkMonitorProvider) {
        this.scheduledExecutorProvider = scheduledExecutorProvider;
        this.clockProvider = clockProvider;
        this.signalsClientTaskProvider = signalsClientTaskProvider;
        this.networkMonitorProvider = networkMonitorProvider;
    }

    /**
     * The Factory is used without a type argument, so get() returns Object and callers must cast
     * it to PrecacheManager. DoubleCheck.lazy calls the network monitor provider at most once per
     * manager, on first use, and reuses that result afterward.
     */
    @Override
    public final Object get() {
        // The network monitor is wrapped lazily; the other dependencies are resolved right away.
        return new PrecacheManager(
                scheduledExecutorProvider.get(),
                clockProvider.get(),
                signalsClientTaskProvider.get(),
                DoubleCheck.lazy(networkMonitorProvider));
    }
}
