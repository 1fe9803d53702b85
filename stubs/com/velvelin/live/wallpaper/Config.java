// Stand-in for ads SDK flag store; no server flags are fetched, so each flag has its default.
package com.velvelin.live.wallpaper;

public final class Config {
    private static final Config INSTANCE = new Config();

    public static Config getInstance() {
        return INSTANCE;
    }

    public <T> T get(ConfigKey<T> key) {
        return key.defaultValue;
    }
}
