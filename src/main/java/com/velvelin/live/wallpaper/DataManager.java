package com.velvelin.live.wallpaper;

public class DataManager {
}
