package com.velvelin.live.wallpaper;

/**
 * A page of the drawer's dashboard banner.
 */
public class BannerItem {
    private final String type;

    public BannerItem(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
