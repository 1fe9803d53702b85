// Stand-in for ads SDK listener.
package com.velvelin.live.wallpaper;

public interface RenderEventListener {}
