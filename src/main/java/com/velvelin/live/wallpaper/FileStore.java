package com.velvelin.live.wallpaper;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;

import java.io.File;

/**
 * Files the app keeps on the device.
 */
public final class FileStore {

    /**
     * The folder of downloaded and decrypted wallpaper files, ending with a separator.
     */
    public static String getBaseDir() {
        File dir = new File(App.getContext().getFilesDir(), "wallpapers");
        dir.mkdirs();
        return dir.getPath() + File.separator;
    }

    /**
     * Whether this app's live wallpaper of that kind is the current wallpaper.
     */
    public static boolean has(FeatureType type) {
        WallpaperInfo info = WallpaperManager.getInstance(App.getContext()).getWallpaperInfo();
        return info != null && info.getComponent().getClassName().equals(type.serviceName)
                && info.getPackageName().equals(App.getContext().getPackageName());
    }

    /**
     * The video wallpaper's volume: full with the sound setting ("KEY_VIDEO_VOICE") on, else muted.
     */
    public static float getVolume() {
        return Preferences.getInstance().getBoolean("KEY_VIDEO_VOICE") ? 1f : 0f;
    }

    public static File getDefaultBitmapFile() {
        return new File(App.getContext().getFilesDir(), "weather_default.png");
    }

    public static File getCustomBitmapFile() {
        return new File(App.getContext().getFilesDir(), "weather_custom.png");
    }
}
