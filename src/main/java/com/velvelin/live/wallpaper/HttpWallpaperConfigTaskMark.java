package com.velvelin.live.wallpaper;

/**
 * Fetching the catalog from the app's server.
 */
public class HttpWallpaperConfigTaskMark extends BaseRequest {
}
