// Stand-in for ads SDK network monitor.
package com.velvelin.live.wallpaper;

public interface NetworkMonitor {}
