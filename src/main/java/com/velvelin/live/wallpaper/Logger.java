/*
 * Writes a debug log entry through android.util.Log only when the caller passes true.
 */
package com.velvelin.live.wallpaper;

import android.util.Log;

public final class Logger {

    public static void log(boolean enabled, String tag, String message) {
        if (enabled) {
            Log.d(tag, message);
        }
    }
}
