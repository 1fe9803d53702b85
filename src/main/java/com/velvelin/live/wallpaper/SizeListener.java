package com.velvelin.live.wallpaper;

/**
 * Reports size changes, progress with an estimated time, and completion.
 */
public interface SizeListener {
    void onSizeChanged(int width, int height);

    void onProgress(int current, int total, int remaining, float estimatedTime);

    void onComplete();
}
