/*
 * Sets both system bar colours of the activity's window in one call.
 */
package com.velvelin.live.wallpaper;

import android.app.Activity;
import android.view.Window;

/**
 * Colours the system bars of a screen.
 */
public final class StatusBarStyler {

    public static void apply(Activity activity, int statusBarColor, int navigationBarColor) {
        Window window = activity.getWindow();
        // Both arguments are colour values passed straight to the window, not resource ids.
        window.setStatusBarColor(statusBarColor);
        window.setNavigationBarColor(navigationBarColor);
    }
}
