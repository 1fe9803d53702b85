package com.velvelin.live.wallpaper;

/**
 * Told when a wallpaper list is dragged; no list in the app passes one.
 */
public interface DragCallback {
}
