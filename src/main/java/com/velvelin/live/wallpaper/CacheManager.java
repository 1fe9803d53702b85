package com.velvelin.live.wallpaper;

public class CacheManager {

    /** Drops the ad cached for a placement. */
    public void clear(SettingKey key) {
        WallpaperApp.getInstance().getAdManager().destroy(key);
    }
}
