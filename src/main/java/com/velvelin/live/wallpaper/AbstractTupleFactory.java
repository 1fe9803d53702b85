package com.velvelin.live.wallpaper;

/**
 * Every createModel() or createView() call returns a new object built with this factory.
 */
public abstract class AbstractTupleFactory extends ClientBase<CameraWallpaperPresenter, WallpaperSetupFragment>
{
    @Override
    public CameraWallpaperPresenter createModel() {
        return new CameraWallpaperPresenter(this);
    }

    @Override
    public WallpaperSetupFragment createView() {
        return new WallpaperSetupFragment(this);
    }
}
