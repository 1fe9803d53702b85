/*
 * A toolbar screen with a back arrow that adds nothing further.
 */
package com.velvelin.live.wallpaper;

public class TriggersActivity extends ToolbarActivity {
}
