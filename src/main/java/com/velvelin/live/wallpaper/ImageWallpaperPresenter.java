package com.velvelin.live.wallpaper;

import java.io.File;
import java.util.List;

/**
 * The static image page's presenter: the item's files are encrypted images, but for the entries of
 * its packages, which were decrypted as they were unpacked.
 */
public class ImageWallpaperPresenter extends PreviewPresenter<ImageWallpaperPage> {

    public ImageWallpaperPresenter(ClientBase activity) {
        super(activity, 12);
    }

    public WallpaperFile[] getFiles() {
        List<File> files = files();
        WallpaperFile[] wallpaperFiles = new WallpaperFile[files.size()];
        for (int i = 0; i < wallpaperFiles.length; i++) {
            wallpaperFiles[i] = new WallpaperFile(files.get(i));
            // SimpleDownloader keeps downloaded files in the item's folder and writes the entries of
            // its packages, plain, beside it.
            if (files.get(i).getParentFile().equals(new File(FileStore.getBaseDir()))) {
                wallpaperFiles[i].setDecryptedFile(files.get(i));
            }
        }
        return wallpaperFiles;
    }
}
