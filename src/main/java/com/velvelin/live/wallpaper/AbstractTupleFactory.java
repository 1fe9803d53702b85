package com.velvelin.live.wallpaper;

/**
 * Every i() or j() call returns a new object built with this factory.
 */
public abstract class AbstractTupleFactory extends ClientBase<ProducerThird, WallpaperSetupFragment>
{
    @Override
    public ProducerThird i() {
        return new ProducerThird(this);
    }

    @Override
    public WallpaperSetupFragment j() {
        return new WallpaperSetupFragment(this);
    }
}
