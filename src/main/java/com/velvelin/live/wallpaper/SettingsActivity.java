package com.velvelin.live.wallpaper;

public class SettingsActivity extends ToolbarActivity {
}
