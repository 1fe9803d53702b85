// Stand-in for ads SDK the flags these files read.
package com.velvelin.live.wallpaper;

public final class ConfigKeys {
    public static final ConfigKey<String> HANDLER_ORDER = new ConfigKey<>("remote, local");
    public static final ConfigKey<String> cookieUrl = new ConfigKey<>("https://ads.example/");
}
