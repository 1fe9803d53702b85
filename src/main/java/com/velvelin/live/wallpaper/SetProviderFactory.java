package com.velvelin.live.wallpaper;

import java.util.Set;
import java.util.concurrent.Executor;

public final class SetProviderFactory implements DaggerProvider<Set<SetElement<SetItem>>> {
    public final SetModule module;
    public final ProviderSource<SetItemSource> sourceProvider;
    public final ProviderSource<Executor> executorProvider;

    public SetProviderFactory(SetModule module, ProviderSource<SetItemSource> sourceProvider, ProviderSource<Executor> executorProvider) {
        this.module = module;
        this.sourceProvider = sourceProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public Set<SetElement<SetItem>> get() {
        return createSet(module, sourceProvider.get(), executorProvider.get());
    }

    /**
     * Delegates to SetModule.provideSet and rejects a null set through Preconditions.checkNotNull.
     */
    public static Set<SetElement<SetItem>> createSet(SetModule module, SetItemSource source, Executor executor) {
        Set<SetElement<SetItem>> set = SetModule.provideSet(source, executor);
        Preconditions.checkNotNull(set, "Cannot return null from a non-@Nullable @Provides method");
        return set;
    }
}
