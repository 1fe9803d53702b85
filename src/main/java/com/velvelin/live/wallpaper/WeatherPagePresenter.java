/*
 * Passes the sky module's weather updates to the page. onCreate seeds the current data and starts
 * a forever observer, and onDestroy must remove that observer again.
 */
package com.velvelin.live.wallpaper;

import androidx.lifecycle.Observer;

/**
 * The weather page's presenter: tells the page (event 3) when the sky module has new weather.
 */
public class WeatherPagePresenter extends BasePresenter<WeatherWallpaperPage> {
    private WeatherData shown;
    /**
     * Compares by reference, so an object identical to the one already shown sends no event 3.
     */
    private final Observer<WeatherData> observer = data -> {
        if (data != shown) {
            shown = data;
            getView().sendEvent(3);
        }
    };

    public WeatherPagePresenter(ClientBase activity) {
        super(activity);
    }

    @Override
    public void onCreate() {
        shown = client.getSkyModule().getSkyData();
        client.getSkyModule().getWeatherData().observeForever(observer);
    }

    @Override
    public void onDestroy() {
        client.getSkyModule().getWeatherData().removeObserver(observer);
    }
}
