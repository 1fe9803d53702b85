// Stand-in for ads SDK ad loader of a web view.
package com.velvelin.live.wallpaper;

public interface AdLoader {}
