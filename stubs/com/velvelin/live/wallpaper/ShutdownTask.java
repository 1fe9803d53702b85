// Stand-in for ads SDK task run at shutdown.
package com.velvelin.live.wallpaper;

public interface ShutdownTask {}
