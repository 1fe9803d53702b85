/*
 * An activity that inherits everything from the toolbar base and adds nothing.
 */
package com.velvelin.live.wallpaper;

public class AboutActivity extends ToolbarActivity {
}
