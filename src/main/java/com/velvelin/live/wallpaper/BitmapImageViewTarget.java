package com.velvelin.live.wallpaper;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * A target that displays Bitmaps in an {@link ImageView} by using the
 * {@link ImageView#setImageBitmap(android.graphics.Bitmap)} method.
 */
public class BitmapImageViewTarget extends ImageViewTarget<Bitmap> {
  /**
   * Constructor for a BitmapImageViewTarget.
   *
   * @param view The {@link ImageView} that will be used as target.
   */
  public BitmapImageViewTarget(ImageView view) {
    super(view);
  }

  @Override
  public void setResource(Bitmap resource) {
    // Hands the bitmap straight to the view; no scaling or transformation is applied here.
    view.setImageBitmap(resource);
  }
}
