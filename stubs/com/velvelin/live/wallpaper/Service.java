// Stand-in for library service made of components.
package com.velvelin.live.wallpaper;

public interface Service {}
