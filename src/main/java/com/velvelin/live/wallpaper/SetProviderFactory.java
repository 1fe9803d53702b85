/*
 * Dagger factory for a set of SetElement values: get reads a SetItemSource and an Executor from
 * the providers on every call and hands them to createSet, which calls the static
 * SetModule.provideSet.
 */
package com.velvelin.live.wallpaper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.Set;
import java.util.concurrent.Executor;
import javax.inject.Provider;

public final class SetProviderFactory implements Factory<Set<SetElement<SetItem>>> {
    public final SetModule module;
    public final Provider<SetItemSource> sourceProvider;
    public final Provider<Executor> executorProvider;

    public SetProviderFactory(SetModule module, Provider<SetItemSource> sourceProvider, Provider<Executor> executorProvider) {
        this.module = module;
        this.sourceProvider = sourceProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public Set<SetElement<SetItem>> get() {
        return createSet(module, sourceProvider.get(), executorProvider.get());
    }

    /**
     * Static, so callers that already hold the values can build the set without providers.
     */
    public static Set<SetElement<SetItem>> createSet(SetModule module, SetItemSource source, Executor executor) {
        Set<SetElement<SetItem>> set = SetModule.provideSet(source, executor);
        // A null set from provideSet is rejected here with a NullPointerException carrying this
        // message.
        Preconditions.checkNotNull(set, "Cannot return null from a non-@Nullable @Provides method");
        return set;
    }
}
