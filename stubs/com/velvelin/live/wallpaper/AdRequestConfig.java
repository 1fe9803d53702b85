// Stand-in for ads SDK adapter creator.
package com.velvelin.live.wallpaper;

public interface AdRequestConfig {}
