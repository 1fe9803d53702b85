package com.velvelin.live.wallpaper;

import java.util.concurrent.Executor;

/**
 * Builds a new ExecutorTaskHandler on every get, reading both providers each time, so no handler
 * instance is shared.
 */
public final class ExecutorAwareFactory implements DaggerProvider {
    public final ProviderSource<Executor> executorProvider;
    public final ProviderSource<TaskHandler> handlerProvider;

    public ExecutorAwareFactory(ProviderSource<Executor> providerSource, ProviderSource<TaskHandler> providerSource2) {
        this.executorProvider = providerSource;
        this.handlerProvider = providerSource2;
    }

    @Override
    public final Object get() {
        return new ExecutorTaskHandler(this.executorProvider.get(), this.handlerProvider.get());
    }
}
