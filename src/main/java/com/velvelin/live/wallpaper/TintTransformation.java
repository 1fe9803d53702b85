/*
 * A Glide transformation that draws the source at its own size into a pooled ARGB_8888 bitmap,
 * then fills it with the colour, which is blended over the picture. equals, hashCode and the disk
 * cache key all derive from the colour alone, so two instances with the same colour share cached
 * results.
 */
package com.velvelin.live.wallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * A Glide transformation that lays a colour (its alpha says how much) over the picture.
 */
public class TintTransformation extends BitmapTransformation {
    private final int color;

    public TintTransformation(int color) {
        this.color = color;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored, so the result keeps the source's dimensions.
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(toTransform, 0, 0, null);
        canvas.drawColor(color);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Keying by colour keeps results with different tints apart in Glide's disk cache.
        messageDigest.update(("tint" + color).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TintTransformation && ((TintTransformation) o).color == color;
    }

    @Override
    public int hashCode() {
        return color;
    }
}
