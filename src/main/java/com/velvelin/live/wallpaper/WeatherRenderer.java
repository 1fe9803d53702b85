package com.velvelin.live.wallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Draws a weather wallpaper frame: the custom background, else the default one, else a plain fill,
 * then the place and the temperature.
 */
public class WeatherRenderer {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int width;
    private int height;

    public WeatherRenderer(Context context) {
        paint.setColor(Color.WHITE);
        paint.setTextSize(32 * context.getResources().getDisplayMetrics().density);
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
        float x = width / 10f;
        canvas.drawText(data.getTitle(), x, height / 4f, paint);
        canvas.drawText(data.getCelsius() + "\u00B0", x, height / 4f + paint.getTextSize() * 1.5f, paint);
    }
}
