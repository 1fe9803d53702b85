// Stand-in for ads SDK Dagger module of listener sets; it provides none.
package com.velvelin.live.wallpaper;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

public final class SetModule {
    /**
     * Each provider returns the shared immutable empty set, so adding to it throws
     * UnsupportedOperationException.
     */
    public static Set<SetElement<SetItem>> provideSet(SetItemSource source, Executor executor) {
        return Collections.emptySet();
    }

    public static Set<SetElement<SetValue>> provideSet(ExecutorConfig config, Executor executor) {
        return Collections.emptySet();
    }

    public static Set<SetElement<AdEventListener>> provideListenerSet(ExecutorConfig config, Executor executor) {
        return Collections.emptySet();
    }
}
