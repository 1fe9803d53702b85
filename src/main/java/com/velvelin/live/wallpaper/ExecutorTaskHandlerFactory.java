package com.velvelin.live.wallpaper;

import java.util.concurrent.Executor;

/**
 * Builds a new ExecutorTaskHandler on every get, reading both providers each time, so no handler
 * instance is shared.
 */
public final class ExecutorTaskHandlerFactory implements DaggerProvider {
    public final ProviderSource<Executor> executorProvider;
    public final ProviderSource<TaskHandler> handlerProvider;

    public ExecutorTaskHandlerFactory(ProviderSource<Executor> executorProvider, ProviderSource<TaskHandler> handlerProvider) {
        this.executorProvider = executorProvider;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public final Object get() {
        return new ExecutorTaskHandler(this.executorProvider.get(), this.handlerProvider.get());
    }
}
