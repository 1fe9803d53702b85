package com.velvelin.live.wallpaper;

import com.google.common.util.concurrent.ListenableFuture;

/** Guava's ListenableFuture under the name the copied futures use. */
public interface ListenableFutureLike<V> extends ListenableFuture<V> {}
