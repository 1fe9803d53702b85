// Stand-in for ads SDK wrapped object (a wrapped Context).
package com.velvelin.live.wallpaper;

public interface AdRequest {}
