package com.velvelin.live.wallpaper;

/**
 * The video/local-file wallpaper page of the item in the extra "item_id".
 */
public class VideoWallpaperActivity extends ClientBase<WallpaperModel, WallpaperPreviewView> {

    @Override
    public WallpaperModel createModel() {
        return new WallpaperModel(this);
    }

    @Override
    public WallpaperPreviewView createView() {
        return new WallpaperPreviewView(this);
    }
}
