// Stand-in for ads SDK ad overlay.
package com.velvelin.live.wallpaper;

public interface AdOverlay {}
