// Stand-in for ads SDK signal generator.
package com.velvelin.live.wallpaper;

public interface AdResponse {}
