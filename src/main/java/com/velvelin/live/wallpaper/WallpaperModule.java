package com.velvelin.live.wallpaper;

public class WallpaperModule extends AppModule {
    private final WallpaperRepository repository = new WallpaperRepository();

    public WallpaperModule(WallpaperApp app, String key) {
        super(app, key);
    }

    public WallpaperRepository getRepository() {
        return repository;
    }
}
