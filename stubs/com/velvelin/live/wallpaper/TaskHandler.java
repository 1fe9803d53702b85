// Stand-in for ads SDK task handler.
package com.velvelin.live.wallpaper;

public interface TaskHandler {}
