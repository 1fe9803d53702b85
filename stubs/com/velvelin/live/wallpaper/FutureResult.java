// Stand-in for Play services API result.
package com.velvelin.live.wallpaper;

public interface FutureResult {}
