// Stand-in for ads SDK ad listener binder.
package com.velvelin.live.wallpaper;

public interface AdEventListener {}
