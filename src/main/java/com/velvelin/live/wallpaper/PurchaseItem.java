package com.velvelin.live.wallpaper;

/**
 * A wallpaper of the catalog.
 */
public class PurchaseItem {
    private final long id;

    public PurchaseItem(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }
}
