package com.velvelin.live.wallpaper;

/**
 * The static image preview screen; opened with the extras "item_id" (long) and "slot_index" (int).
 */
public class ImageWallpaperActivity extends ClientBase<ImageWallpaperPresenter, ImageWallpaperPage> {

    @Override
    public ImageWallpaperPresenter createModel() {
        return new ImageWallpaperPresenter(this);
    }

    @Override
    public ImageWallpaperPage createView() {
        return new ImageWallpaperPage(this);
    }
}
