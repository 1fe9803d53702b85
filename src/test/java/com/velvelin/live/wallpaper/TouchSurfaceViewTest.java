/*
 * Checks that TouchSurfaceView handles a touch only while its surface has a size, and that each
 * handled touch adds one post on its holder.
 */
package com.velvelin.live.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.SurfaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TouchSurfaceViewTest {

    @Test
    public void touchesAreDrawnWhileTheSurfaceHasASize() {
        BitmapSurfaceHolder holder = new BitmapSurfaceHolder();
        // getHolder is overridden so the view registers its callbacks on this BitmapSurfaceHolder,
        // whose callbacks and post count the test reads.
        TouchSurfaceView view = new TouchSurfaceView(AppContext.get()) {
            @Override
            public SurfaceHolder getHolder() {
                return holder;
            }
        };
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0);
        assertFalse(view.onTouchEvent(down));
        // After the callbacks hear of a 100 by 200 surface, the same touch is handled and posted
        // once. After surfaceDestroyed it is refused again, and the post count stays at 1.
        holder.callbacks.forEach(callback -> callback.surfaceChanged(holder, 0, 100, 200));
        assertTrue(view.onTouchEvent(down));
        assertEquals(1, holder.posts);
        holder.callbacks.forEach(callback -> callback.surfaceDestroyed(holder));
        assertFalse(view.onTouchEvent(down));
        assertEquals(1, holder.posts);
    }
}
