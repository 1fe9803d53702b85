/*
 * Declares CenterActivity, adding no members to what ToolbarActivity provides.
 */
package com.velvelin.live.wallpaper;

public class CenterActivity extends ToolbarActivity {
}
