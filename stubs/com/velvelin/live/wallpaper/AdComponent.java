// Stand-in for ads SDK web view role.
package com.velvelin.live.wallpaper;

public interface AdComponent {}
