// Stand-in for controller of a library service.
package com.velvelin.live.wallpaper;

public interface ServiceController {}
