package com.velvelin.live.wallpaper;

/**
 * Attribute sets read by index by the app's widgets.
 */
public final class StyleableIds {
    public static final int[] NumberProgressBar = R.styleable.NumberProgressBar;
}
