package com.velvelin.live.wallpaper;

/**
 * The preview screen of a home and lock screen pair; opened with the extras "item_id" (long) and
 * "slot_index" (int).
 */
public class DoubleWallpaperActivity extends ClientBase<DoubleWallpaperPresenter, WallpaperPreviewPage> {

    @Override
    public DoubleWallpaperPresenter createModel() {
        return new DoubleWallpaperPresenter(this);
    }

    @Override
    public WallpaperPreviewPage createView() {
        return new WallpaperPreviewPage(this);
    }
}
