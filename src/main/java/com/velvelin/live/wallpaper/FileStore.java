package com.velvelin.live.wallpaper;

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

    public static File getDefaultBitmapFile() {
        return new File(App.getContext().getFilesDir(), "weather_default.png");
    }

    public static File getCustomBitmapFile() {
        return new File(App.getContext().getFilesDir(), "weather_custom.png");
    }
}
