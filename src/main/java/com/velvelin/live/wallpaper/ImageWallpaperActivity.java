package com.velvelin.live.wallpaper;

/**
 * The static image preview screen; opened with the extras "item_id" (long) and "slot_index" (int).
 */
public class ImageWallpaperActivity extends ClientBase<PreviewState, WallpaperPreviewPresenter> {

    @Override
    public PreviewState createModel() {
        return new PreviewState(this);
    }

    @Override
    public WallpaperPreviewPresenter createView() {
        return new WallpaperPreviewPresenter(this);
    }
}
