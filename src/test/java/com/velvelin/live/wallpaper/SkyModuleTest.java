/*
 * Checks that the sky module fetches weather from the server stored under NetworkManager.BASE_URL
 * and publishes it once to observers of the weather data. It also checks that the module keeps the
 * last good data when a later response is not JSON.
 */
package com.velvelin.live.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class SkyModuleTest {
    private final AppContext app = AppContext.get();
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Polls for sky data with this title, up to 100 rounds of a 20 ms sleep plus a looper idle
     * (about 2 s). It then returns whatever data is current, which may be null or carry another
     * title.
     */
    private WeatherData awaitWeather(String title) throws InterruptedException {
        for (int i = 0; i < 100 && !(app.getSkyModule().getSkyData() != null
                && title.equals(app.getSkyModule().getSkyData().getTitle())); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return app.getSkyModule().getSkyData();
    }

    @Test
    public void refreshMessagePublishesWeatherAndABadBodyKeepsIt() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"title\":\"Paris\",\"subtitle\":\"Sunny\",\"detail\":\"Wind 3 km/h\","
                + "\"celsius\":21,\"fahrenheit\":70,\"iconUrl\":\"i.png\",\"backgroundUrl\":\"b.png\"}"));
        // This second response is consumed by the refresh(true) call below.
        server.enqueue(new MockResponse().setBody("not json"));
        Preferences.getInstance().putString(NetworkManager.BASE_URL, server.url("/").toString());
        // Lets posted work from the preference write run before the first request is sent.
        shadowOf(Looper.getMainLooper()).idle();
        int[] seen = new int[1];
        ChangeObserver.observe(app.getSkyModule().getWeatherData(), () -> seen[0]++);
        // This first fetch is started by sending this message id through AppContext, not by
        // calling refresh directly.
        app.sendMessage(R.id.m2);
        WeatherData data = awaitWeather("Paris");
        assertEquals("/vendor/weather", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        assertEquals(21, data.getCelsius());
        assertEquals(70, data.getFahrenheit());
        assertEquals(1, seen[0]);
        app.getSkyModule().refresh(true);
        server.takeRequest(5, TimeUnit.SECONDS);
        // No data ever has the title "none", so awaitWeather uses its whole wait and returns the
        // current data, which is still Paris. The observer count staying at 1 shows that nothing
        // was published for the bad body.
        assertEquals("Paris", awaitWeather("none").getTitle());
        assertEquals(1, seen[0]);
    }
}
