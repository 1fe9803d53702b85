package com.velvelin.live.wallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

/**
 * Draws a weather wallpaper frame: the custom background, else the default one, else a plain fill,
 * then the location block (title, subtitle) and the info block (temperature, detail) where the
 * weather page's blocks were dragged to ("left#top"), each unless its setting hides it.
 */
public class WeatherRenderer {
    /** The info block's top on the weather page while it has no saved position. */
    public static int detailTop;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int width;
    private int height;

    public WeatherRenderer(Context context) {
        paint.setColor(Color.WHITE);
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void draw(Canvas canvas, WeatherData data, Bitmap background, Bitmap customBackground) {
        if (canvas == null) {
            return;
        }
        Bitmap bitmap = customBackground != null ? customBackground : background;
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, new Rect(0, 0, width, height), null);
        } else {
            canvas.drawColor(Color.rgb(40, 60, 90));
        }
        Preferences prefs = Preferences.getInstance();
        if (prefs.getBoolean("KEY_WEATHER_SHOW_LOCATION", true)) {
            drawBlock(canvas, prefs.getString("KEY_WEATHER_WIDGET_CUSTOM_AREA"), DisplayUtil.dp(81),
                    28, data.getTitle(), data.getSubtitle());
        }
        if (prefs.getBoolean("KEY_WEATHER_SHOW_INFO", true)) {
            boolean fahrenheit = prefs.getBoolean("KEY_TEMPERATURE_MODE");
            String temperature = FileStore.formatTemperature(fahrenheit ? data.getFahrenheit() : data.getCelsius())
                    + (fahrenheit ? "F" : "C");
            int top = detailTop > 0 ? detailTop : height - DisplayUtil.dp(108 + 48 + 24);
            drawBlock(canvas, prefs.getString("KEY_WEATHER_WIDGET_CUSTOM_DETAIL"), top, 48, temperature,
                    data.getDetail());
        }
    }

    /** Two lines, the first at firstSizeDp and the second at 16 dp, from the saved or default top left. */
    private void drawBlock(Canvas canvas, String saved, int defaultTop, int firstSizeDp, String first, String second) {
        float left = 0;
        float top = defaultTop;
        if (!TextUtils.isEmpty(saved)) {
            String[] position = saved.split("#");
            left = Integer.parseInt(position[0]);
            top = Integer.parseInt(position[1]);
        }
        paint.setTextSize(DisplayUtil.dp(firstSizeDp));
        top += paint.getTextSize();
        canvas.drawText(first, left, top, paint);
        paint.setTextSize(DisplayUtil.dp(16));
        canvas.drawText(second, left, top + paint.getTextSize() * 1.25f, paint);
    }
}
