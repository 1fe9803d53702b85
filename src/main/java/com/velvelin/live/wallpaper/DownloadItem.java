package com.velvelin.live.wallpaper;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * One wallpaper download: state 5 running, 6 paused (stopped or failed), 4 finished.
 */
public class DownloadItem extends ByteProgressTask {
    private final long itemId;
    volatile List<File> files = Collections.emptyList();

    public DownloadItem(long itemId) {
        this.itemId = itemId;
    }

    public long getItemId() {
        return itemId;
    }

    /**
     * The downloaded files, in the order of the item's getFiles(); empty until finished.
     */
    public List<File> getFiles() {
        return files;
    }
}
