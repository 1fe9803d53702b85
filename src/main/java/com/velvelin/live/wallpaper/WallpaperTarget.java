/*
 * Glide target that receives the decoded bitmap at the requested size. It hands the bitmap to
 * SetWallpaperTask on AsyncExecutor and carries the page and apply target so the task can reach
 * the page's context.
 */
package com.velvelin.live.wallpaper;

import android.graphics.Bitmap;

import android.os.Build;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class WallpaperTarget extends SimpleTarget<Bitmap> {

    public final ImageWallpaperPage presenter;
    public final BasePage.ApplyTarget applyTarget;

    public WallpaperTarget(ImageWallpaperPage presenter, int width, int height, BasePage.ApplyTarget applyTarget) {
        // setWallpaperFromFile passes the screen width and height here, so Glide decodes at screen
        // size.
        super(width, height);
        this.presenter = presenter;
        this.applyTarget = applyTarget;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // The wallpaper write happens in the task's doInBackground instead of in this Glide
        // callback.
        AsyncExecutor.execute(new SetWallpaperTask(this, resource));
    }

}
