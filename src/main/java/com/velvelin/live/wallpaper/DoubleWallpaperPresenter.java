package com.velvelin.live.wallpaper;

import java.io.File;

/**
 * The pair page's presenter: the item's two images, for the home and the lock screen.
 */
public class DoubleWallpaperPresenter extends PreviewPresenter<WallpaperPreviewPage> {

    public DoubleWallpaperPresenter(ClientBase activity) {
        super(activity, 12);
    }

    /** [0] is the home screen's image and [1] the lock screen's, unless the item is swapped. */
    public File[] getFiles() {
        return files().toArray(new File[0]);
    }
}
