// Stand-in for ads SDK listener entry, a listener with its executor.
package com.velvelin.live.wallpaper;

import java.util.concurrent.Executor;

public final class SetElement<T> {
    public final T listener;
    public final Executor executor;

    public SetElement(T listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }
}
