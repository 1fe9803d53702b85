/*
 * Receives player state, video size, error and progress callbacks.
 */
package com.velvelin.live.wallpaper;

/**
 * 播放进度监听回调接口
 */
public interface PlayerEventListener {

    void onStateChanged(int state);

    void onSizeChanged(int width, int height);

    void onError(String message, Exception e);

    void onProgress(boolean isPlaying, long duration);
}
