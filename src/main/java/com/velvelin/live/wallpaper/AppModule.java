package com.velvelin.live.wallpaper;

/**
 * A module of the app, registered under its key.
 */
public abstract class AppModule {
    public final WallpaperApp app;
    public final String key;

    public AppModule(WallpaperApp app, String key) {
        this.app = app;
        this.key = key;
    }
}
