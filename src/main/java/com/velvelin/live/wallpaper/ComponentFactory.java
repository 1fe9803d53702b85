package com.velvelin.live.wallpaper;

/**
 * Pairs the weather page params with their view; each call builds a fresh instance.
 */
public abstract class ComponentFactory
    extends ClientBase<WeatherPageParams, WeatherWallpaperPage> {

    @Override
    public WeatherPageParams createModel() {
        return new WeatherPageParams(this);
    }

    @Override
    public WeatherWallpaperPage createView() {
        return new WeatherWallpaperPage(this);
    }
}
