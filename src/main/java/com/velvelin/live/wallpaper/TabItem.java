package com.velvelin.live.wallpaper;

/**
 * A home tab: its Lottie icon (a raw resource), title and selected colour.
 */
public class TabItem {
    public final int animationFile;
    public final int title;
    public final int colorRes;

    public TabItem(int animationFile, int title, int colorRes) {
        this.animationFile = animationFile;
        this.title = title;
        this.colorRes = colorRes;
    }
}
