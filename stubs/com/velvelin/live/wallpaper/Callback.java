// Stand-in for ads SDK callback of a deferred web view draw.
package com.velvelin.live.wallpaper;

public interface Callback {}
