// Stand-in for Crashlytics logger (Logcat).
package com.velvelin.live.wallpaper;

import android.util.Log;

public final class CrashlyticsLog {
    private static final CrashlyticsLog INSTANCE = new CrashlyticsLog();

    public static CrashlyticsLog getInstance() {
        return INSTANCE;
    }

    /**
     * Always logs; Crashlytics' logger first checks Log.isLoggable for DEBUG.
     */
    public void debug(String message) {
        Log.d("FirebaseCrashlytics", message);
    }
}
