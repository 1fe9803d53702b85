/*
 * Both sizes come from Resources.getSystem(), which is not tied to any activity's configuration.
 */
package com.velvelin.live.wallpaper;

import android.content.res.Resources;

/**
 * The screen size in pixels.
 */
public final class ScreenMetrics {

    public static int getWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
