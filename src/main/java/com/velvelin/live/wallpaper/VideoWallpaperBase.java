package com.velvelin.live.wallpaper;

/**
 * Declares no members; all behaviour comes from BaseRequest.
 */
public class VideoWallpaperBase extends BaseRequest {}
