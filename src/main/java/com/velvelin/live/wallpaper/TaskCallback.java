/*
 * Single-method callback whose run() takes no arguments and returns nothing.
 */
package com.velvelin.live.wallpaper;

public interface TaskCallback {
    void run();
}
