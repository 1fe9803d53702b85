// Stand-in for protobuf-lite: list converter.
package com.velvelin.live.wallpaper;

public interface Mapper<F, T> {}
