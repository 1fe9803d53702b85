/*
 * Supplies ClientBase with its weather page pair: each call creates a new WeatherPagePresenter or
 * WeatherWallpaperPage, built with this as the argument.
 */
package com.velvelin.live.wallpaper;

public abstract class WeatherActivityBase
    extends ClientBase<WeatherPagePresenter, WeatherWallpaperPage> {

    @Override
    public WeatherPagePresenter createModel() {
        return new WeatherPagePresenter(this);
    }

    @Override
    public WeatherWallpaperPage createView() {
        return new WeatherWallpaperPage(this);
    }
}
