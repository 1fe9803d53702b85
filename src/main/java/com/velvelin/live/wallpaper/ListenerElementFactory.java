package com.velvelin.live.wallpaper;

import java.util.concurrent.Executor;

/**
 * Each get() queries both sources and pairs their results in a new SetElement, so nothing is
 * cached here.
 */
public final class ListenerElementFactory implements DaggerProvider {
    public final ProviderSource<ExecutorHolder> listenerProvider;
    public final ProviderSource<Executor> executorProvider;

    public ListenerElementFactory(ProviderSource<ExecutorHolder> listenerProvider, ProviderSource<Executor> executorProvider) {
        this.listenerProvider = listenerProvider;
        this.executorProvider = executorProvider;
    }

    public static ListenerElementFactory create(ProviderSource<ExecutorHolder> listenerProvider, ProviderSource<Executor> executorProvider) {
        return new ListenerElementFactory(listenerProvider, executorProvider);
    }

    @Override
    public final Object get() {
        ExecutorHolder holder = listenerProvider.get();
        Executor executor = executorProvider.get();
        SetElement element = new SetElement<>(holder, executor);
        // Guards the non-null contract of the providing method.
        Preconditions.checkNotNull(element, "Cannot return null from a non-@Nullable @Provides method");
        return element;
    }
}
