package com.velvelin.live.wallpaper;

import java.util.HashMap;
import java.util.Map;

/**
 * The wallpapers the app knows, by id.
 */
public class WallpaperRepository {
    final Map<Long, PurchaseItem> items = new HashMap<>();

    public PurchaseItem findById(long id) {
        return items.get(id);
    }
}
