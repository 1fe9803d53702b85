package com.velvelin.live.wallpaper;

import javax.inject.Provider;

/** A provider of one fixed set. */
public interface SetProvider<T> extends Provider<T> {}
