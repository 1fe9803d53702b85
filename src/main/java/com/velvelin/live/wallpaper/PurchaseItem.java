package com.velvelin.live.wallpaper;

import java.util.Collections;
import java.util.List;

/**
 * A wallpaper of the catalog.
 */
public class PurchaseItem {
    private final long id;
    private final String type;
    private final List<String> files;

    public PurchaseItem(long id) {
        this(id, null, Collections.emptyList());
    }

    public PurchaseItem(long id, String type, List<String> files) {
        this.id = id;
        this.type = type;
        this.files = files;
    }

    public long getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    /**
     * The paths of the item's files on the media server.
     */
    public List<String> getFiles() {
        return files;
    }
}
