/*
 * Dagger factory whose get reads an ExecutorHolder and an Executor from its providers on every
 * call and returns a new SetElement holding both; create is a static form of the constructor.
 */
package com.velvelin.live.wallpaper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.concurrent.Executor;
import javax.inject.Provider;

public final class ListenerElementFactory implements Factory {
    public final Provider<ExecutorHolder> listenerProvider;
    public final Provider<Executor> executorProvider;

    public ListenerElementFactory(Provider<ExecutorHolder> listenerProvider, Provider<Executor> executorProvider) {
        this.listenerProvider = listenerProvider;
        this.executorProvider = executorProvider;
    }

    public static ListenerElementFactory create(Provider<ExecutorHolder> listenerProvider, Provider<Executor> executorProvider) {
        return new ListenerElementFactory(listenerProvider, executorProvider);
    }

    @Override
    public final Object get() {
        ExecutorHolder holder = listenerProvider.get();
        Executor executor = executorProvider.get();
        SetElement element = new SetElement<>(holder, executor);
        // checkNotNull throws NullPointerException with this message on null; a freshly
        // constructed element is never null, so the check always passes.
        Preconditions.checkNotNull(element, "Cannot return null from a non-@Nullable @Provides method");
        return element;
    }
}
