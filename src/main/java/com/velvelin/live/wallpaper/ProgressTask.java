package com.velvelin.live.wallpaper;

/**
 * A task whose progress a view can follow: state 5 running, 6 paused, 4 finished.
 */
public interface ProgressTask {
    int getState();
}
