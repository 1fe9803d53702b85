// Stand-in for ads SDK app event listener binder.
package com.velvelin.live.wallpaper;

public interface AppEventListener {}
