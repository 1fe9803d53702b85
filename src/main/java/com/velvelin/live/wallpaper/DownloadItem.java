package com.velvelin.live.wallpaper;

/**
 * One wallpaper download; state 4 is finished.
 */
public class DownloadItem {
    private final long itemId;
    int state;

    public DownloadItem(long itemId) {
        this.itemId = itemId;
    }

    public long getItemId() {
        return itemId;
    }

    public int getState() {
        return state;
    }
}
