/*
 * Decodes android.resource URIs into Bitmaps in two steps. Glide's ResourceDrawableDecoder first
 * produces a Drawable at the requested size. DrawableConverter then turns that Drawable into a
 * Bitmap, using the shared bitmap pool.
 */
package com.velvelin.live.wallpaper;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.drawable.ResourceDrawableDecoder;

public class ResourceUriBitmapDecoder implements ResourceDecoder<Uri, Bitmap> {

  public final ResourceDrawableDecoder drawableDecoder;
  public final BitmapPool bitmapPool;

  public ResourceUriBitmapDecoder(ResourceDrawableDecoder drawableDecoder, BitmapPool bitmapPool) {
    this.drawableDecoder = drawableDecoder;
    this.bitmapPool = bitmapPool;
  }

  @Override
  public boolean handles(@NonNull Uri source, @NonNull Options options) {
    // getScheme returns null for a relative URI. Comparing from the literal side makes that case
    // return false instead of throwing.
    return "android.resource".equals(source.getScheme());
  }

  @Nullable
  @Override
  public Resource<Bitmap> decode(@NonNull Uri source, int width, int height, @NonNull Options options) {
    Resource<Drawable> resourceDrawable = drawableDecoder.decode(source, width, height, options);
    if (resourceDrawable == null) {
      // A null from the drawable decoder is passed on as null, meaning this decoder produced no
      // result.
      return null;
    }

    return DrawableConverter.convert(bitmapPool, resourceDrawable.get(), width, height);
  }
}
