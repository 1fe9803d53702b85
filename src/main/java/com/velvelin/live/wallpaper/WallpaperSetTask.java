/*
 * Background task that writes a bitmap to the system wallpaper slot named by its
 * WallpaperBitmapTarget's applyTarget, using the app context obtained through
 * WallpaperPreviewView. HOME writes the system slot, LOCK writes the lock slot, and BOTH makes two
 * separate writes. onPostExecute ignores the result.
 */
package com.velvelin.live.wallpaper;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import java.io.IOException;

public class WallpaperSetTask extends AsyncExecutor.AsyncTask<Boolean> {
    public final Bitmap bitmap;
    public final WallpaperBitmapTarget bitmapTarget;

    public WallpaperSetTask(WallpaperBitmapTarget target, Bitmap resource) {
        bitmapTarget = target;
        bitmap = resource;
    }

    @Nullable
    @Override
    public Boolean doInBackground() throws IOException {
        // Any applyTarget other than these three writes nothing and still returns true.
        if (bitmapTarget.applyTarget == BasePage.ApplyTarget.HOME) {
            // A null crop hint uses the whole bitmap, and true allows the wallpaper to be backed
            // up.
            WallpaperManager.getInstance(WallpaperPreviewView.homeWallpaperContext(bitmapTarget.preview))
                    .setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
        } else if (bitmapTarget.applyTarget == BasePage.ApplyTarget.LOCK) {
            WallpaperManager.getInstance(WallpaperPreviewView.lockWallpaperContext(bitmapTarget.preview))
                    .setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
        } else if (bitmapTarget.applyTarget == BasePage.ApplyTarget.BOTH) {
            // If this first write throws, the lock slot is not written for BOTH.
            WallpaperManager.getInstance(WallpaperPreviewView.bothHomeContext(bitmapTarget.preview))
                    .setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
            WallpaperManager.getInstance(WallpaperPreviewView.bothLockContext(bitmapTarget.preview))
                    .setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
        }
        // An IOException from setBitmap propagates out of doInBackground rather than giving false.
        return true;
    }

    @Override
    public void onPostExecute(@Nullable Boolean result) {

    }
}
