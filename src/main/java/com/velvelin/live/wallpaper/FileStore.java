package com.velvelin.live.wallpaper;

import java.io.File;

/**
 * Files the app keeps on the device.
 */
public final class FileStore {

    public static File getDefaultBitmapFile() {
        return new File(App.getContext().getFilesDir(), "weather_default.png");
    }

    public static File getCustomBitmapFile() {
        return new File(App.getContext().getFilesDir(), "weather_custom.png");
    }
}
