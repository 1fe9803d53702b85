// Stand-in for ads SDK thread config.
package com.velvelin.live.wallpaper;

public interface ThreadConfig {}
