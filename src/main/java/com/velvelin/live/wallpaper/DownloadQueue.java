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
}
