/*
 * Robolectric tests of the weather wallpaper preview screen, run against a WeatherServer that
 * serves fixed weather JSON (Paris, Monday, 21 and 70 degrees) and cover images. Each test sets
 * KEY_WEATHER_PRE_TRAIN, may preload the sky module's weather, builds WeatherPreActivity through
 * open(), and then checks the page's views, saved preferences, touch dragging and apply flow. The
 * main looper is idled around each build so posted work has run before any assertion, and
 * background downloads are polled with CatalogServer.await.
 */
package com.velvelin.live.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velvelin.live.hd.widget.DragFrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WeatherPageTest {
    private final AppContext app = AppContext.get();
    /**
     * Created in setUp and shut down in tearDown, so the weather flag and the recorded requests
     * never carry over between tests.
     */
    private WeatherServer server;
    /**
     * Holds the activity most recently built by open(); the apply test pauses and resumes it.
     */
    private ActivityController<WeatherPreActivity> controller;

    @Before
    public void setUp() {
        server = new WeatherServer();
        Preferences.getInstance().putBoolean("KEY_WEATHER_PRE_TRAIN", true);
    }

    @After
    public void tearDown() throws Exception {
        server.server.shutdown();
    }

    /**
     * The first idle runs work posted earlier, such as the sky refresh, and the second runs what
     * activity setup posted. Each call builds a new activity and replaces controller.
     */
    private WeatherWallpaperPage open() {
        shadowOf(Looper.getMainLooper()).idle();
        controller = Robolectric.buildActivity(WeatherPreActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get().page;
    }

    /**
     * The view with this id must be a TextView, or the cast throws ClassCastException.
     */
    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheWeatherAndTheChosenUnitKeepsTheBackgroundAndFollowsTheSettings() throws Exception {
        // Weather is loaded before the page is built, so the page has data from its first layout.
        server.load();
        Preferences.getInstance().putBoolean("KEY_WEATHER_SHOW_LOCATION", false);
        WeatherWallpaperPage page = open();
        assertEquals("Paris", text(page, R.id.x3));
        assertEquals("Monday", text(page, R.id.x4));
        assertEquals("Wind 3 km/h", text(page, R.id.x5));
        assertEquals("21\u00B0", text(page, R.id.xg));
        assertEquals(View.GONE, page.findViewById(R.id.jt).getVisibility());
        // With the location setting off, x1 is INVISIBLE rather than GONE, so it still keeps its
        // space in the layout.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.x1).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.x6).getVisibility());
        // Clicking x7 switches the temperature to the JSON's fahrenheit value and gives x7 the hy
        // colour.
        page.findViewById(R.id.x7).performClick();
        assertEquals("70\u00B0", text(page, R.id.xg));
        assertEquals(page.getColor(R.color.hy), ((TextView) page.findViewById(R.id.x7)).getCurrentTextColor());
        // A second, newly built page still shows 70, so the chosen unit must persist across
        // activities.
        assertEquals("70\u00B0", text(open(), R.id.xg));
        // The background image is written in the background; await polls for the file, and the
        // assert checks it after the wait.
        CatalogServer.await(() -> FileStore.getDefaultBitmapFile().exists());
        assertTrue(FileStore.getDefaultBitmapFile().exists());
    }

    @Test
    public void withoutWeatherShowsTheEmptyStateAsksForItAndShowsItWhenItComes() throws Exception {
        // With the flag off, /vendor/weather falls through to CatalogServer's dispatch.
        server.weather = false;
        WeatherWallpaperPage page = open();
        assertEquals(View.VISIBLE, page.findViewById(R.id.jt).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.jd).getVisibility());
        // takeRequest returns null if no request comes within five seconds, and getPath then
        // throws.
        assertEquals("/vendor/weather", server.server.takeRequest(5, TimeUnit.SECONDS).getPath());
        server.weather = true;
        // The m2 message is the only thing that asks again; x3 fills in once the page refetches.
        app.sendMessage(R.id.m2);
        CatalogServer.await(() -> text(page, R.id.x3).equals("Paris"));
        assertEquals(View.GONE, page.findViewById(R.id.jt).getVisibility());
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * Measures and lays out again at the current size and position, so a test can see whether
     * onLayout keeps a dragged child where it was.
     */
    private static void relayout(View view) {
        view.requestLayout();
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    @Test
    public void aDraggedBlockIsSavedAndKeptOnLayoutAndResetPutsBothBack() throws Exception {
        server.load();
        WeatherWallpaperPage page = open();
        DragFrameLayout drag = page.findViewById(R.id.f3);
        View area = page.findViewById(R.id.x1);
        int left = area.getLeft();
        int top = area.getTop();
        assertEquals(DisplayUtil.dp(81), top);
        // Drag by (+40, +100): down 5 px inside the block, then move and up 45 and 105 px from its
        // corner. For example, left 16 and top 81 are saved as "56#181".
        touch(drag, MotionEvent.ACTION_DOWN, left + 5, top + 5);
        touch(drag, MotionEvent.ACTION_MOVE, left + 45, top + 105);
        touch(drag, MotionEvent.ACTION_UP, left + 45, top + 105);
        assertEquals((left + 40) + "#" + (top + 100), Preferences.getInstance().getString("KEY_WEATHER_WIDGET_CUSTOM_AREA"));
        relayout(drag);
        assertEquals(top + 100, area.getTop());

        page.findViewById(R.id.jd).performClick();
        assertEquals("", Preferences.getInstance().getString("KEY_WEATHER_WIDGET_CUSTOM_AREA"));
        assertEquals("", Preferences.getInstance().getString("KEY_WEATHER_WIDGET_CUSTOM_DETAIL"));
        // The reset animates, so 60 frames of 16 ms of looper time are advanced and each frame is
        // drawn.
        Canvas canvas = new Canvas(Bitmap.createBitmap(drag.getWidth(), drag.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            page.draw(canvas);
        }
        assertEquals(left, area.getLeft());
        assertEquals(top, area.getTop());
        // A relayout after the reset must not restore the dragged position.
        relayout(drag);
        assertEquals(top, area.getTop());
    }

    @Test
    public void applyOpensTheChooserThenWhenCurrentRunsTheStepsAndUpdatesTheWallpaper() throws Exception {
        server.load();
        WeatherWallpaperPage page = open();
        // dc is clicked while the weather wallpaper is not current, so it opens the live wallpaper
        // chooser with WeatherWallpaperService preselected.
        page.findViewById(R.id.dc).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        ComponentName weather = new ComponentName(app, WeatherWallpaperService.class);
        assertEquals(weather, chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

        // A one-element array, so the anonymous receiver can count broadcasts.
        int[] updates = new int[1];
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updates[0]++;
            }
        }, new IntentFilter("ACTION_WEATHER_UPDATE"));
        shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        WallpaperManager.getInstance(app).setWallpaperComponent(weather);
        // Pause and resume make the page see that the weather wallpaper is now current; jv then
        // shows and dc stays disabled while the steps run.
        controller.pause().resume();
        assertEquals(View.VISIBLE, page.findViewById(R.id.jv).getVisibility());
        assertFalse(page.findViewById(R.id.dc).isEnabled());
        // Twelve seconds of looper time let the steps finish, and exactly one
        // ACTION_WEATHER_UPDATE must have been sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertEquals(page.getString(R.string.ef), text(page, R.id.dc));
        assertEquals(1, updates[0]);

        // Once the wallpaper is current, clicking dc shows the steps again instead of starting the
        // chooser.
        page.findViewById(R.id.rj).performClick();
        assertEquals(View.GONE, page.findViewById(R.id.jv).getVisibility());
        page.findViewById(R.id.dc).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.jv).getVisibility());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}
