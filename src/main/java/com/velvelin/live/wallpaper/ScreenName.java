/*
 * An enumeration of screen names; MAIN is its only constant.
 */
package com.velvelin.live.wallpaper;

public enum ScreenName {
    MAIN
}
