/*
 * An AppModule built from the app and a key string, which it passes on unchanged.
 */
package com.velvelin.live.wallpaper;

public class DataModule extends AppModule {

    public DataModule(WallpaperApp app, String key) {
        super(app, key);
    }
}
