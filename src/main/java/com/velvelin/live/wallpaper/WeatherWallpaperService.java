/*
 * Draws a weather wallpaper. Each engine asks a WeatherRenderer to paint the current sky data over
 * a default background and an optional custom background, both decoded from files. A frame is
 * drawn when the surface is created and when an in-process weather-update broadcast arrives. If
 * the engine is hidden when the broadcast arrives, it only sets a flag. The next time it becomes
 * visible, it draws once and clears the flag. The renderer's size starts at the screen metrics and
 * then follows each surface change.
 */
package com.velvelin.live.wallpaper;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.service.wallpaper.WallpaperService;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;

/**
 * 单个天气本地视图更新
 */
public class WeatherWallpaperService extends WallpaperService {
    public static final String TAG = WeatherWallpaperService.class.getSimpleName();
    public static boolean debugEnabled = false;

    public static void launchLiveWallpaper() {
        final Application app = App.getInstance();
        try {
            // Opens the system live-wallpaper picker with this service preselected. NEW_TASK is
            // required because the context is the Application.
            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(app, WeatherWallpaperService.class));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            app.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 更新天气广播
     */
    public static void sendWeatherUpdate() {
        Intent intent = new Intent("ACTION_WEATHER_UPDATE");
        // LocalBroadcastManager delivers only within this process, which matches the local
        // registration in each engine's onCreate.
        LocalBroadcastManager.getInstance(App.getInstance()).sendBroadcast(intent);
    }

    @Override
    public Engine onCreateEngine() {
        Logger.log(debugEnabled, TAG, "onCreateEngine");
        return new WeatherEngine();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log(debugEnabled, TAG, "onDestroy");
    }

    public class WeatherEngine extends WallpaperService.Engine {
        public BroadcastReceiver receiver;
        public App context;
        public int width;
        public int height;
        public WeatherRenderer renderer;
        public boolean needsRefresh;

        public WeatherEngine() {
            context = App.getInstance();
            // The renderer is sized from the screen metrics before any surface exists, so the
            // first draw in onSurfaceCreated already has dimensions.
            renderer = new WeatherRenderer(context);
            width = ScreenMetrics.getWidth();
            height = ScreenMetrics.getHeight();
            renderer.setSize(width, height);
        }

        @Override
        public void onCreate(SurfaceHolder holder) {
            super.onCreate(holder);
            IntentFilter filter = new IntentFilter();
            filter.addAction("ACTION_WEATHER_UPDATE");
            receiver = new WeatherControlReceiver();
            // Registered with LocalBroadcastManager, so the receiver gets only broadcasts sent
            // through sendWeatherUpdate.
            LocalBroadcastManager.getInstance(WeatherWallpaperService.this).registerReceiver(receiver, filter);
            // Touch events are delivered to onTouchEvent, which only logs them.
            setTouchEventsEnabled(true);
            Logger.log(debugEnabled, TAG, this + " onCreate ");
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            LocalBroadcastManager.getInstance(WeatherWallpaperService.this).unregisterReceiver(receiver);
            Logger.log(debugEnabled, TAG, this + " onDestroy");
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            this.width = width;
            this.height = height;
            // The new size is stored without redrawing, so it takes effect on the next drawWeather
            // call.
            renderer.setSize(width, height);
            Logger.log(debugEnabled, TAG, this + " onSurfaceChanged " + width + " / " + height);
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            // The first frame is drawn as soon as the surface exists. If no sky data is available,
            // nothing is drawn.
            drawWeather();
            Logger.log(debugEnabled, TAG, this + " onSurfaceCreated ");
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            Logger.log(debugEnabled, TAG, this + " onSurfaceDestroyed ");
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            super.onTouchEvent(event);
            Logger.log(debugEnabled, TAG, toString() + " onTouchEvent ");
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // Redraws only when an update arrived while the engine was hidden. Otherwise, becoming
            // visible causes no new draw.
            if (visible && isNeedsRefresh()) {
                drawWeather();
                setNeedsRefresh(false);
            }
            Logger.log(debugEnabled, TAG, this + " onVisibilityChanged " + visible);
        }

        public final Bitmap loadCustomBitmap() {
            File customBitmapFile = FileStore.getCustomBitmapFile();
            if (customBitmapFile.exists()) {
                // Returns null when no custom image file exists. decodeFile also returns null when
                // the file cannot be decoded.
                return BitmapFactory.decodeFile(customBitmapFile.getAbsolutePath());
            }
            return null;
        }

        public final WeatherData getSkyData() {
            // The module is looked up by the name "sky_module" and cast to SkyModule. A null
            // result makes drawWeather skip drawing.
            return ((SkyModule) App.getInstance().getModule("sky_module")).getSkyData();
        }

        public boolean isNeedsRefresh() {
            return needsRefresh;
        }

        public void setNeedsRefresh(boolean needsRefresh) {
            this.needsRefresh = needsRefresh;
        }

        public final void drawFrame(WeatherData data, Bitmap background, Bitmap background2) {
            SurfaceHolder holder = getSurfaceHolder();
            Canvas canvas = null;
            try {
                canvas = holder.lockCanvas();
                renderer.draw(canvas, data, background, background2);
            } finally {
                // Unlocking in finally posts the canvas even if the renderer throws, and only when
                // locking produced a canvas.
                if (canvas != null) {
                    holder.unlockCanvasAndPost(canvas);
                }
            }
        }

        public final Bitmap loadDefaultBitmap() {
            File defaultBitmapFile = FileStore.getDefaultBitmapFile();
            if (defaultBitmapFile.exists()) {
                return BitmapFactory.decodeFile(defaultBitmapFile.getAbsolutePath());
            }
            return null;
        }

        public final void drawWeather() {
            WeatherData data = getSkyData();
            if (data != null) {
                // Both bitmaps are decoded from disk on every draw and either may be null. They
                // are passed to the renderer as they are.
                Bitmap defaultBitmap = loadDefaultBitmap();
                Bitmap customBitmap = loadCustomBitmap();
                drawFrame(data, defaultBitmap, customBitmap);
            }
        }

        public class WeatherControlReceiver extends BroadcastReceiver {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (TextUtils.isEmpty(action)) {
                    return;
                }

                if ("ACTION_WEATHER_UPDATE".equals(action)) {
                    // Draws at once when visible. When hidden, the work is deferred to
                    // onVisibilityChanged so an unseen surface is not painted.
                    if (isVisible()) {
                        drawWeather();
                    } else {
                        setNeedsRefresh(true);
                    }
                    Logger.log(debugEnabled, TAG, "WeatherControlReceiver  ACTION_WEATHER_UPDATE ");
                }
            }
        }

    }
}
