package com.velvelin.live.wallpaper;

import java.util.concurrent.Executor;

/**
 * Each get() queries both sources and pairs their results in a new SetElement, so nothing is
 * cached here.
 */
public final class ExecutorFactory2 implements DaggerProvider {
    public final ProviderSource<ExecutorHolder> ipProvider;
    public final ProviderSource<Executor> executorProvider;

    public ExecutorFactory2(ProviderSource<ExecutorHolder> ipProvider, ProviderSource<Executor> executorProvider) {
        this.ipProvider = ipProvider;
        this.executorProvider = executorProvider;
    }

    public static ExecutorFactory2 create(ProviderSource<ExecutorHolder> ipProvider, ProviderSource<Executor> executorProvider) {
        return new ExecutorFactory2(ipProvider, executorProvider);
    }

    @Override
    public final Object get() {
        ExecutorHolder holder = ipProvider.get();
        Executor executor = executorProvider.get();
        SetElement element = new SetElement<>(holder, executor);
        // Guards the non-null contract of the providing method.
        Preconditions.checkNotNull(element, "Cannot return null from a non-@Nullable @Provides method");
        return element;
    }
}
