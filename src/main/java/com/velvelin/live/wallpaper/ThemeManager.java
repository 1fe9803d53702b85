/*
 * Has no fields or methods, so it carries no theme logic itself.
 */
package com.velvelin.live.wallpaper;

public class ThemeManager {
}
