package com.velvelin.live.wallpaper;

import java.io.File;

/**
 * A downloaded 3D wallpaper: its item id and the image the renderer draws.
 */
public class WallpaperItem {
    private final long id;
    private final File source;

    public WallpaperItem(long id, File source) {
        this.id = id;
        this.source = source;
    }

    public long getId() {
        return id;
    }

    public File getSource() {
        return source;
    }
}
