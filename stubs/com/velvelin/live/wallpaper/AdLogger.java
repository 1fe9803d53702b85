// Stand-in for ads SDK logger (Logcat).
package com.velvelin.live.wallpaper;

import android.util.Log;

public final class AdLogger {
    public static void error(String message) {
        Log.e("Ads", message);
    }

    public static void error(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }
}
