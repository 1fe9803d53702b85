/*
 * Dagger factory that builds a new ExecutorTaskHandler on every get call. It passes one value from
 * each of its two providers, evaluated left to right, so the executor provider is read before the
 * task handler provider.
 */
package com.velvelin.live.wallpaper;

import dagger.internal.Factory;
import java.util.concurrent.Executor;
import javax.inject.Provider;

public final class ExecutorTaskHandlerFactory implements Factory {
    public final Provider<Executor> executorProvider;
    public final Provider<TaskHandler> handlerProvider;

    public ExecutorTaskHandlerFactory(Provider<Executor> executorProvider, Provider<TaskHandler> handlerProvider) {
        this.executorProvider = executorProvider;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public final Object get() {
        return new ExecutorTaskHandler(this.executorProvider.get(), this.handlerProvider.get());
    }
}
