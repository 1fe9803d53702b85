/*
 * Glide target sized to the given width and height. When the bitmap is ready, it hands itself and
 * the bitmap to a new WallpaperSetTask run by AsyncExecutor. That task reads the stored preview
 * and applyTarget to choose the context and the wallpaper slot.
 */
package com.velvelin.live.wallpaper;

import android.graphics.Bitmap;

import android.os.Build;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class WallpaperBitmapTarget extends SimpleTarget<Bitmap> {
    public final BasePage.ApplyTarget applyTarget;
    public final WallpaperPreviewView preview;

    public WallpaperBitmapTarget(WallpaperPreviewView fragment, int w, int h,
                                 BasePage.ApplyTarget target) {
        super(w, h);
        preview = fragment;
        applyTarget = target;
    }

    /**
     * API N matches the flagged WallpaperManager.setBitmap overload that WallpaperSetTask calls.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        AsyncExecutor.execute(new WallpaperSetTask(this, resource));
    }
}
