// Stand-in for ads SDK ad cache of a web view.
package com.velvelin.live.wallpaper;

public interface AdCache {}
