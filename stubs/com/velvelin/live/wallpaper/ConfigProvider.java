// Stand-in for ads SDK config provider.
package com.velvelin.live.wallpaper;

public interface ConfigProvider {}
