// Stand-in for Play services task completion source.
package com.velvelin.live.wallpaper;

public final class ResultSource<T> {}
