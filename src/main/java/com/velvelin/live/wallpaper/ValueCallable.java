/*
 * Lets a ValueSource run as a Callable: each call feeds the source's input to its provider and
 * wraps the outcome in a ValueResult.
 */
package com.velvelin.live.wallpaper;

import java.util.concurrent.Callable;

public final class ValueCallable implements Callable {
    public final ValueSource source;

    public ValueCallable(ValueSource source) {
        this.source = source;
    }

    @Override
    public final Object call() {
        return new ValueResult(this.source.provider.compute(this.source.input));
    }
}
