package com.velvelin.live.wallpaper;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's downloads by item id.
 */
public class DownloadQueue {
    final Map<Long, DownloadItem> items = new HashMap<>();

    public DownloadItem getItem(long itemId) {
        return items.get(itemId);
    }

    /**
     * The item's download, created (not started) when there is none yet.
     */
    public DownloadItem obtain(long itemId) {
        DownloadItem item = items.get(itemId);
        if (item == null) {
            item = new DownloadItem(itemId);
            items.put(itemId, item);
        }
        return item;
    }
}
