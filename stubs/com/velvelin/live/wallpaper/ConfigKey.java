// Stand-in for ads SDK flag with its default value.
package com.velvelin.live.wallpaper;

public final class ConfigKey<T> {
    public final T defaultValue;

    public ConfigKey(T defaultValue) {
        this.defaultValue = defaultValue;
    }
}
