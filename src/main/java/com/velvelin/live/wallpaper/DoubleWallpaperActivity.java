package com.velvelin.live.wallpaper;

/**
 * The preview screen of a home and lock screen pair; opened with the extras "item_id" (long) and
 * "slot_index" (int).
 */
public class DoubleWallpaperActivity extends ClientBase<PreviewPageData, WallpaperPreviewPage> {

    @Override
    public PreviewPageData createModel() {
        return new PreviewPageData(this);
    }

    @Override
    public WallpaperPreviewPage createView() {
        return new WallpaperPreviewPage(this);
    }
}
