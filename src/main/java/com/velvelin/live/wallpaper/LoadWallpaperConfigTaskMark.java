package com.velvelin.live.wallpaper;

/**
 * Reading the catalog kept on the device.
 */
public class LoadWallpaperConfigTaskMark extends BaseRequest {
}
