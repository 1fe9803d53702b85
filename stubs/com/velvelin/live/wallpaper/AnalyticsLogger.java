// Stand-in for Crashlytics analytics event logger.
package com.velvelin.live.wallpaper;

import android.os.Bundle;

public interface AnalyticsLogger {
    void logEvent(String name, Bundle params);
}
