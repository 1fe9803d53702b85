// Stand-in for Guava's FluentFuture, whose constructor is package-private.
package com.velvelin.live.wallpaper;

import com.google.common.util.concurrent.ListenableFuture;

public abstract class AbstractFutureWrapper<V> implements ListenableFuture<V> {}
