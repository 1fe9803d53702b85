package com.velvelin.live.wallpaper;

/**
 * The 3D preview screen; opened with the extras "item_id" (long) and "slot_index" (int).
 */
public class Wallpaper3DActivity extends ClientBase<WallpaperPresenter, WallpaperPreviewFragment> {

    @Override
    public WallpaperPresenter createModel() {
        return new WallpaperPresenter(this);
    }

    @Override
    public WallpaperPreviewFragment createView() {
        return new WallpaperPreviewFragment(this);
    }
}
