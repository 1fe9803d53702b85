package com.velvelin.live.wallpaper;

/**
 * A task that counts its progress in bytes.
 */
public class ByteProgressTask implements ProgressTask {
    volatile int state;
    volatile long currentSize;
    volatile long totalSize;

    @Override
    public int getState() {
        return state;
    }

    public long getCurrentSize() {
        return currentSize;
    }

    public long getTotalSize() {
        return totalSize;
    }
}
