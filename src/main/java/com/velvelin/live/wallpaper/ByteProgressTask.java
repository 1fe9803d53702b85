package com.velvelin.live.wallpaper;

public class ByteProgressTask {
}
