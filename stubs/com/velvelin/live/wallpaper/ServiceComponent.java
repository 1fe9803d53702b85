// Stand-in for component of a library service.
package com.velvelin.live.wallpaper;

public interface ServiceComponent {}
