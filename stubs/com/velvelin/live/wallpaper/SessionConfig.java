// Stand-in for ads SDK session config.
package com.velvelin.live.wallpaper;

public interface SessionConfig {}
