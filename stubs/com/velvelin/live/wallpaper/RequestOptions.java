// Stand-in for ads SDK precache request options.
package com.velvelin.live.wallpaper;

public interface RequestOptions {}
