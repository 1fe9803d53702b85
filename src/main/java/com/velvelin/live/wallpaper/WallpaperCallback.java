/*
 * Joins Resettable and Cancellable into one type without adding members.
 */
package com.velvelin.live.wallpaper;

public interface WallpaperCallback extends Resettable, Cancellable {}
