// Stand-in for a Play billing purchase: its product id.
package com.velvelin.live.wallpaper;

public class Item {
    private final String sku;

    public Item(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
