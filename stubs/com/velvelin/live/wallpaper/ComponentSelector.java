// Stand-in for component selector of a library service.
package com.velvelin.live.wallpaper;

public interface ComponentSelector {}
