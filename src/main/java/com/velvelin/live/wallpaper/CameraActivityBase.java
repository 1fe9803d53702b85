package com.velvelin.live.wallpaper;

/**
 * Every createModel() or createView() call returns a new object built with this factory.
 */
public abstract class CameraActivityBase extends ClientBase<CameraWallpaperPresenter, CameraWallpaperPage>
{
    @Override
    public CameraWallpaperPresenter createModel() {
        return new CameraWallpaperPresenter(this);
    }

    @Override
    public CameraWallpaperPage createView() {
        return new CameraWallpaperPage(this);
    }
}
