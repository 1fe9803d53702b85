/*
 * Robolectric tests of the weather live wallpaper's engine and renderer, with native graphics so
 * that drawn pixels can be read back. Engines are built over a BitmapSurfaceHolder whose posts
 * count is checked after each step, and getSurfaceHolder and isVisible are overridden so that a
 * test sets visibility through a one-element array. The renderer test draws WeatherData parsed
 * from JSON onto a 200 by 400 bitmap and checks which rows hold ink under different preference
 * settings.
 */
package com.velvelin.live.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.SurfaceHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WeatherWallpaperTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own server.
     */
    private final WeatherServer server = new WeatherServer();

    @After
    public void tearDown() throws Exception {
        server.server.shutdown();
    }

    /**
     * isVisible reads visible[0] on every call, so a test can flip it later without rebuilding the
     * engine.
     */
    private static WeatherWallpaperService.WeatherEngine engine(BitmapSurfaceHolder holder, boolean[] visible) {
        WeatherWallpaperService service = Robolectric.setupService(WeatherWallpaperService.class);
        WeatherWallpaperService.WeatherEngine engine = service.new WeatherEngine() {
            @Override
            public SurfaceHolder getSurfaceHolder() {
                return holder;
            }

            @Override
            public boolean isVisible() {
                return visible[0];
            }
        };
        // Only onCreate runs here; each test calls onSurfaceCreated itself.
        engine.onCreate(holder);
        return engine;
    }

    @Test
    public void anEngineDrawsTheWeatherOnCreationAndAHiddenUpdateWhenShown() throws Exception {
        server.load();
        BitmapSurfaceHolder holder = new BitmapSurfaceHolder();
        boolean[] visible = {false};
        WeatherWallpaperService.WeatherEngine engine = engine(holder, visible);
        engine.onSurfaceCreated(holder);
        // Surface creation draws one frame even though the engine is hidden.
        assertEquals(1, holder.posts);
        assertEquals(Color.rgb(40, 60, 90), holder.bitmap.getPixel(95, 5));

        // While hidden, an update draws nothing and only sets needsRefresh; making the engine
        // visible draws once and clears the flag.
        WeatherWallpaperService.sendWeatherUpdate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, holder.posts);
        assertTrue(engine.isNeedsRefresh());
        engine.onVisibilityChanged(true);
        assertEquals(2, holder.posts);
        assertFalse(engine.isNeedsRefresh());
        // Once the engine is visible, an update draws at once, so the count reaches three.
        visible[0] = true;
        WeatherWallpaperService.sendWeatherUpdate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, holder.posts);
    }

    @Test
    public void withoutWeatherNothingIsDrawn() {
        // Without weather, neither surface creation nor an update draws anything.
        server.weather = false;
        BitmapSurfaceHolder holder = new BitmapSurfaceHolder();
        WeatherWallpaperService.WeatherEngine engine = engine(holder, new boolean[]{true});
        engine.onSurfaceCreated(holder);
        WeatherWallpaperService.sendWeatherUpdate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, holder.posts);
    }

    private static Bitmap filled(int color) {
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** Whether a row from top to bottom holds a pixel other than the background colour. */
    private static boolean inked(Bitmap frame, int top, int bottom, int background) {
        // Scans every column of the rows from top (inclusive) to bottom (exclusive) and stops at
        // the first differing pixel; an empty range gives false.
        for (int y = top; y < bottom; y++) {
            for (int x = 0; x < frame.getWidth(); x++) {
                if (frame.getPixel(x, y) != background) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void theRendererPrefersTheCustomBackgroundAndFollowsTheBlockSettings() throws Exception {
        // The icon and background URLs are empty; the bitmaps are passed straight to draw instead.
        WeatherData data = WeatherData.fromJson("{\"title\":\"Paris\",\"subtitle\":\"Monday\",\"detail\":\"Windy\","
                + "\"celsius\":21,\"fahrenheit\":70,\"iconUrl\":\"\",\"backgroundUrl\":\"\"}");
        WeatherRenderer renderer = new WeatherRenderer(AppContext.get());
        renderer.setSize(200, 400);
        Bitmap frame = Bitmap.createBitmap(200, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        Preferences prefs = Preferences.getInstance();
        prefs.putBoolean("KEY_WEATHER_SHOW_LOCATION", false);
        prefs.putBoolean("KEY_WEATHER_SHOW_INFO", false);
        // With both blocks off, a non-null last bitmap must cover the whole frame (all blue); when
        // it is null, the third bitmap does (all red).
        renderer.draw(canvas, data, filled(Color.RED), filled(Color.BLUE));
        assertFalse(inked(frame, 0, 400, Color.BLUE));
        renderer.draw(canvas, data, filled(Color.RED), null);
        assertFalse(inked(frame, 0, 400, Color.RED));

        // The location block alone puts ink only in rows 81 to 159 of the 400-pixel frame.
        prefs.putBoolean("KEY_WEATHER_SHOW_LOCATION", true);
        renderer.draw(canvas, data, filled(Color.RED), null);
        assertTrue(inked(frame, 81, 160, Color.RED));
        assertFalse(inked(frame, 160, 400, Color.RED));

        prefs.putBoolean("KEY_WEATHER_SHOW_LOCATION", false);
        prefs.putBoolean("KEY_WEATHER_SHOW_INFO", true);
        // The "left#top" detail position "0#300" moves the info block down to y 300, so ink
        // appears only from row 300 on.
        prefs.putString("KEY_WEATHER_WIDGET_CUSTOM_DETAIL", "0#300");
        renderer.draw(canvas, data, filled(Color.RED), null);
        assertFalse(inked(frame, 0, 300, Color.RED));
        assertTrue(inked(frame, 300, 400, Color.RED));
    }
}
