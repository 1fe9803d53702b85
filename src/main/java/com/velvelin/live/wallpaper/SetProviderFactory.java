package com.velvelin.live.wallpaper;

import java.util.Set;
import java.util.concurrent.Executor;

public final class SetProviderFactory implements DaggerProvider<Set<SetElement<SetItem>>> {
    /**
     * Delegates to SetModule.provideSet and rejects a null set through Preconditions.checkNotNull.
     */
    public static Set<SetElement<SetItem>> createSet(SetModule module, SetItemSource source, Executor executor) {
        Set<SetElement<SetItem>> set = SetModule.provideSet(source, executor);
        Preconditions.checkNotNull(set, "Cannot return null from a non-@Nullable @Provides method");
        return set;
    }
}
