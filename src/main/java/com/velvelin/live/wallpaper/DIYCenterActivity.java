package com.velvelin.live.wallpaper;

public class DIYCenterActivity extends ToolbarActivity {
}
