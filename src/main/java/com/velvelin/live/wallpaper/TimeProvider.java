/*
 * One shared instance reports the current wall-clock time in milliseconds since the epoch.
 */
package com.velvelin.live.wallpaper;

public class TimeProvider {
    private static final TimeProvider INSTANCE = new TimeProvider();

    public static TimeProvider get() {
        return INSTANCE;
    }

    public long now() {
        return System.currentTimeMillis();
    }
}
