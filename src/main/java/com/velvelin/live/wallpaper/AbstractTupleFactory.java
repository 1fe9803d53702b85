package com.velvelin.live.wallpaper;

/**
 * Every createModel() or createView() call returns a new object built with this factory.
 */
public abstract class AbstractTupleFactory extends ClientBase<ProducerThird, WallpaperSetupFragment>
{
    @Override
    public ProducerThird createModel() {
        return new ProducerThird(this);
    }

    @Override
    public WallpaperSetupFragment createView() {
        return new WallpaperSetupFragment(this);
    }
}
