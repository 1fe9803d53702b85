package com.velvelin.live.wallpaper;

/**
 * The home screen's places that show a hint effect.
 */
public enum TrackingArea {
    TAB_DOUBLE, TAB_LIVE, TOOLBAR_SUB
}
