package com.velvelin.live.wallpaper;

/**
 * Declares no members; all behaviour comes from BaseWallpaperService.
 */
public class VideoWallpaperBase extends BaseWallpaperService {}
