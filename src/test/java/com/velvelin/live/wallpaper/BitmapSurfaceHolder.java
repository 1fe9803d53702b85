/*
 * Stands in for a real surface when drawing code is tested. Every lock hands out a canvas over one
 * fixed 100 by 200 ARGB bitmap, and getSurfaceFrame reports that same size. Callbacks are only
 * stored, never invoked, and the size, type and format setters do nothing.
 */
package com.velvelin.live.wallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.List;

/** A surface holder for tests: its canvas draws on a bitmap, and it counts the frames posted. */
class BitmapSurfaceHolder implements SurfaceHolder {
    final Bitmap bitmap = Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888);
    final List<Callback> callbacks = new ArrayList<>();
    int posts;

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    public void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }

    public boolean isCreating() {
        return false;
    }

    public void setType(int type) {
    }

    public void setFixedSize(int width, int height) {
    }

    public void setSizeFromLayout() {
    }

    public void setFormat(int format) {
    }

    public void setKeepScreenOn(boolean screenOn) {
    }

    /**
     * Each lock wraps the same bitmap in a new canvas, so successive frames draw over one another
     * on it.
     */
    public Canvas lockCanvas() {
        return new Canvas(bitmap);
    }

    public Canvas lockCanvas(Rect dirty) {
        return lockCanvas();
    }

    /**
     * The canvas is not checked, so any unlock counts as a post.
     */
    public void unlockCanvasAndPost(Canvas canvas) {
        posts++;
    }

    public Rect getSurfaceFrame() {
        return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    /**
     * No real Surface exists here, so callers get null.
     */
    public Surface getSurface() {
        return null;
    }
}
