// Stand-in for ads SDK JSON converter of a JS function.
package com.velvelin.live.wallpaper;

public interface JsonConverter<T> {}
