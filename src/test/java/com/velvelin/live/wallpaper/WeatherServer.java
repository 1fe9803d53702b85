package com.velvelin.live.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/** A CatalogServer that also answers GET /vendor/weather (while weather is set) with pictures among its covers. */
class WeatherServer extends CatalogServer {
    boolean weather = true;

    WeatherServer() {
        super(null);
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        if (weather && request.getPath().equals("/vendor/weather")) {
            return new MockResponse().setBody("{\"title\":\"Paris\",\"subtitle\":\"Monday\",\"detail\":\"Wind 3 km/h\","
                    + "\"celsius\":21,\"fahrenheit\":70,\"iconUrl\":\"" + server.url("/covers/1.png")
                    + "\",\"backgroundUrl\":\"" + server.url("/covers/2.png") + "\"}");
        }
        return super.dispatch(request);
    }

    /** The sky module's weather, asked for and waited for. */
    WeatherData load() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        SkyModule sky = AppContext.get().getSkyModule();
        sky.refresh(true);
        await(() -> sky.getSkyData() != null);
        return sky.getSkyData();
    }
}
