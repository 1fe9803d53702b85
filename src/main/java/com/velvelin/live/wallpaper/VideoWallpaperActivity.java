package com.velvelin.live.wallpaper;

/**
 * The video/local-file wallpaper page of the item in the extra "item_id".
 */
public class VideoWallpaperActivity extends ClientBase<VideoWallpaperPresenter, WallpaperPreviewView> {

    @Override
    public VideoWallpaperPresenter createModel() {
        return new VideoWallpaperPresenter(this);
    }

    @Override
    public WallpaperPreviewView createView() {
        return new WallpaperPreviewView(this);
    }
}
