/*
 * A ToolbarActivity that adds no members of its own.
 */
package com.velvelin.live.wallpaper;

public class DebActivity extends ToolbarActivity {
}
