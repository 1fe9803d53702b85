package com.velvelin.live.wallpaper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import org.json.JSONException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The weather: fetched from GET {base}/{name}/weather (the JSON of WeatherData) and published to
 * the observers of getWeatherData(). A failed request or a bad body keeps the last weather.
 */
public class SkyModule extends AppModule {
    private final MutableLiveData<WeatherData> weatherData = new MutableLiveData<>();
    private String host;
    private String name;

    public SkyModule(WallpaperApp app, String key) {
        super(app, key);
    }

    public void init(String host, String name, WallpaperApp app) {
        this.host = host;
        this.name = name;
    }

    public LiveData<WeatherData> getWeatherData() {
        return weatherData;
    }

    public WeatherData getSkyData() {
        return weatherData.getValue();
    }

    /** The weather page has shown the current weather. */
    public void onDisplayed() {
        Logger.log(true, "SkyModule", "weather shown: " + getSkyData().getTitle());
    }

    /**
     * Without force, weather already held is kept.
     */
    public void refresh(boolean force) {
        if (host == null || (!force && getSkyData() != null)) {
            return;
        }
        NetworkManager network = app.getNetworkManager();
        Request request = new Request.Builder().url(network.getBaseUrl(host) + "/" + name + "/weather").build();
        network.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.log(true, "SkyModule", "weather not loaded: " + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (Response r = response) {
                    if (r.isSuccessful()) {
                        weatherData.postValue(WeatherData.fromJson(r.body().string()));
                    }
                } catch (JSONException e) {
                    Logger.log(true, "SkyModule", "bad weather: " + e);
                }
            }
        });
    }
}
