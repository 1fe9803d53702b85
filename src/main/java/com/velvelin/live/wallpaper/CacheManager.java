package com.velvelin.live.wallpaper;

public class CacheManager {
}
