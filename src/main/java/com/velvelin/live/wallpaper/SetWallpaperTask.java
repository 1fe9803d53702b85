/*
 * Writes a bitmap to the home screen, the lock screen or both, choosing the WallpaperManager flags
 * from the owning WallpaperTarget's applyTarget. The page's app context comes through
 * ImageWallpaperPage's static accessors.
 */
package com.velvelin.live.wallpaper;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import java.io.IOException;

/**
 * Applies a decoded bitmap as the wallpaper through AsyncExecutor. The result is always true and
 * onPostExecute ignores it.
 */
public class SetWallpaperTask extends AsyncExecutor.AsyncTask<Boolean> {

    public final Bitmap bitmap;
    public final WallpaperTarget owner;

    public SetWallpaperTask(WallpaperTarget owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Nullable
    @Override
    public Boolean doInBackground() throws IOException {
        // Each setBitmap call passes a null crop, so the whole bitmap is used, and allowBackup
        // true. An IOException from any call leaves doInBackground.
        if (owner.applyTarget == BasePage.ApplyTarget.HOME) {
            WallpaperManager.getInstance(ImageWallpaperPage.getHomeContainer(owner.presenter)).setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
        } else if (owner.applyTarget == BasePage.ApplyTarget.LOCK) {
            WallpaperManager.getInstance(ImageWallpaperPage.getLockContainer(owner.presenter)).setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
        } else if (owner.applyTarget == BasePage.ApplyTarget.BOTH) {
            // BOTH makes two separate calls, one with FLAG_SYSTEM and one with FLAG_LOCK. If the
            // first call throws, the lock screen is not set.
            WallpaperManager.getInstance(ImageWallpaperPage.getBothHomeContainer(owner.presenter)).setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
            WallpaperManager.getInstance(ImageWallpaperPage.getBothLockContainer(owner.presenter)).setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
        }
        return true;
    }

    @Override
    public void onPostExecute(@Nullable Boolean result) {

    }
}
