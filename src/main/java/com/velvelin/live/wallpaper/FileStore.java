package com.velvelin.live.wallpaper;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Files the app keeps on the device.
 */
public final class FileStore {

    /**
     * The folder of downloaded and decrypted wallpaper files, ending with a separator.
     */
    public static String getBaseDir() {
        File dir = new File(App.getContext().getFilesDir(), "wallpapers");
        dir.mkdirs();
        return dir.getPath() + File.separator;
    }

    /**
     * Whether this app's live wallpaper of that kind is the current wallpaper.
     */
    public static boolean has(FeatureType type) {
        WallpaperInfo info = WallpaperManager.getInstance(App.getContext()).getWallpaperInfo();
        return info != null && info.getComponent().getClassName().equals(type.serviceName)
                && info.getPackageName().equals(App.getContext().getPackageName());
    }

    /**
     * The video wallpaper's volume: full with the sound setting ("KEY_VIDEO_VOICE") on, else muted.
     */
    public static float getVolume() {
        return Preferences.getInstance().getBoolean("KEY_VIDEO_VOICE") ? 1f : 0f;
    }

    public static File getDefaultBitmapFile() {
        return new File(App.getContext().getFilesDir(), "weather_default.png");
    }

    public static File getCustomBitmapFile() {
        return new File(App.getContext().getFilesDir(), "weather_custom.png");
    }

    public static String formatTemperature(int degrees) {
        return degrees + "\u00B0";
    }

    /**
     * Fetches the weather's background and icon and saves them, the icon in the top right corner,
     * as the default background; onDone runs on the main thread once it is saved.
     */
    public static void loadAssets(final WeatherData data, final Runnable onDone) {
        AsyncExecutor.execute(new AsyncExecutor.AsyncTask<Void>() {
            @Override
            public Void doInBackground() throws IOException {
                Bitmap background = fetchBitmap(data.getBackgroundUrl()).copy(Bitmap.Config.ARGB_8888, true);
                Bitmap icon = fetchBitmap(data.getIconUrl());
                new Canvas(background).drawBitmap(icon, background.getWidth() - icon.getWidth(), 0, null);
                try (OutputStream out = new FileOutputStream(getDefaultBitmapFile())) {
                    background.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                return null;
            }

            @Override
            public void onPostExecute(Void result) {
                onDone.run();
            }
        });
    }

    private static Bitmap fetchBitmap(String url) throws IOException {
        Request request = new Request.Builder().url(url).build();
        try (Response response = AppContext.get().getNetworkManager().getClient().newCall(request).execute()) {
            Bitmap bitmap = response.isSuccessful() ? BitmapFactory.decodeStream(response.body().byteStream()) : null;
            if (bitmap == null) {
                throw new IOException("no picture at " + url);
            }
            return bitmap;
        }
    }
}
