/*
 * Read-only access to a timed span's start, end and elapsed time.
 */
package com.velvelin.live.wallpaper;

public interface TimeSource {
    long getEndTime();

    long getElapsedTime();

    long getStartTime();
}
