// Stand-in for library pair of a value provider and its input.
package com.velvelin.live.wallpaper;

public final class ValueSource {
    public interface Provider {
        Object compute(Object input);
    }

    public final Provider provider;
    public final Object input;

    public ValueSource(Provider provider, Object input) {
        this.provider = provider;
        this.input = input;
    }
}
