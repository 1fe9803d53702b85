package com.velvelin.live.wallpaper;

/** A provider of one fixed set. */
public interface SetProvider<T> extends ProviderSource<T> {}
