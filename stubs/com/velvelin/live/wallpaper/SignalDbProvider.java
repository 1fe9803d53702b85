// Stand-in for ads SDK offline signal database provider.
package com.velvelin.live.wallpaper;

public interface SignalDbProvider {}
