/*
 * One-method contract: release(), which takes no arguments and returns nothing.
 */
package com.velvelin.live.wallpaper;

public interface Releasable {
    void release();
}
