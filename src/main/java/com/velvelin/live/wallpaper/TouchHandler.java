package com.velvelin.live.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

/**
 * Draws where the finger is on a surface: a dot under each touch on a black background, while the
 * surface has a size.
 */
public abstract class TouchHandler {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private boolean hasSurface;

    public TouchHandler(Context context) {
        radius = 24 * context.getResources().getDisplayMetrics().density;
        paint.setColor(Color.WHITE);
    }

    public abstract SurfaceHolder getSurfaceHolder();

    /** Whether the touch was drawn. */
    public boolean handleTouch(MotionEvent event) {
        Canvas canvas = hasSurface ? getSurfaceHolder().lockCanvas() : null;
        if (canvas == null) {
            return false;
        }
        canvas.drawColor(Color.BLACK);
        if (event.getActionMasked() != MotionEvent.ACTION_UP) {
            canvas.drawCircle(event.getX(), event.getY(), radius, paint);
        }
        getSurfaceHolder().unlockCanvasAndPost(canvas);
        return true;
    }

    public void onSurfaceChanged(int width, int height) {
        hasSurface = width > 0 && height > 0;
    }

    public void onSurfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }
}
