package com.velvelin.live.wallpaper;

/**
 * A list row that shows the ad placement of the given key.
 */
public class SectionItem extends PurchaseItem {
    private final String key;

    public SectionItem(int itemType, String key) {
        super(0);
        this.itemType = itemType;
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
