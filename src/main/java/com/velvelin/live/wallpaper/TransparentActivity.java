package com.velvelin.live.wallpaper;

/**
 * The camera ("transparent") live wallpaper page.
 */
public class TransparentActivity extends CameraActivityBase {
}
